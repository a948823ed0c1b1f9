/*
 * Immutable Gson request body holding three strings. Each string is rejected at construction if
 * null. The class has value-based equals, hashCode and toString.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AttributionPayload {
    @Expose
    @SerializedName("attribution")
    private final String attribution;
    @Expose
    @SerializedName("userAgent")
    private final String userAgent;
    @Expose
    @SerializedName("deviceId")
    private final String deviceId;

    public AttributionPayload(String attribution, String userAgent, String deviceId) {
        // checkParameterIsNotNull throws on null and names the parameter, so all three fields are
        // non-null once construction succeeds.
        Intrinsics.checkParameterIsNotNull(attribution, "attribution");
        Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");

        this.attribution = attribution;
        this.userAgent = userAgent;
        this.deviceId = deviceId;
    }


    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (o instanceof AttributionPayload) {
            final AttributionPayload other = (AttributionPayload) o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals. All
            // three fields must match.
            return Intrinsics.areEqual((Object) this.attribution, (Object) other.attribution)
                && Intrinsics.areEqual((Object) this.userAgent, (Object) other.userAgent)
                && Intrinsics.areEqual((Object) this.deviceId, (Object) other.deviceId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Standard combination with multiplier 31, where a null field counts as 0. For fields a,
        // b, c the result is (h(a)*31 + h(b))*31 + h(c).
        int result = this.attribution != null ? this.attribution.hashCode() : 0;
        result = 31 * result + (this.userAgent != null ? this.userAgent.hashCode() : 0);
        result = 31 * result + (this.deviceId != null ? this.deviceId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AttributionPayload(" +
            "attribution=" + this.attribution + ", "
            + "userAgent=" + this.userAgent + ", "
            + "deviceId=" + this.deviceId + ")";
    }
}
