/*
 * Holds one agent entry parsed from JSON by Gson: a name, an estimated number of minutes and a
 * phone, each of which may be null. Callers read the values through the getters. equals and
 * hashCode compare all three fields by value, and toString prints them for logs. The no-argument
 * constructor goes through the masked constructor with every bit set, so it starts with all fields
 * null for Gson to fill.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AgentInfo {

    @Expose
    @SerializedName("name")
    private String fullName;

    @Expose
    @SerializedName("estimatedTimeInMinutes")
    private Double estimatedTimeInMinutes;

    @Expose
    @SerializedName("phone")
    private String phone;

    public final String getFullName() { return fullName; }

    /**
     * The getter name differs from the JSON key "estimatedTimeInMinutes". The value is a boxed
     * Double and is null when the key is absent.
     */
    public final Double getMinutesRemaining() { return estimatedTimeInMinutes; }

    public final String getPhone() { return phone; }

    /**
     * Each set bit of mask replaces one argument with null before delegating: bit 1 nulls
     * fullName, bit 2 nulls estimatedTimeInMinutes and bit 4 nulls phone. For example, mask 5
     * keeps only estimatedTimeInMinutes. The marker argument is not read.
     */
    public AgentInfo(String fullName, Double estimatedTimeInMinutes, String phone, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String) null : fullName, (mask & 2) != 0 ? (Double) null : estimatedTimeInMinutes, (mask & 4) != 0 ? (String) null : phone);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AgentInfo) {
                AgentInfo other = (AgentInfo)obj;
                // Intrinsics.areEqual is null-safe, so two nulls match. Double values compare
                // through Double.equals, which treats NaN as equal to NaN and 0.0 as different
                // from -0.0.
                if (Intrinsics.areEqual(this.fullName, other.fullName) && Intrinsics.areEqual((Object) this.estimatedTimeInMinutes, (Object) other.estimatedTimeInMinutes) && Intrinsics.areEqual(this.phone, other.phone)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.fullName;
        // Null fields add 0. With fullName and the estimate null and phone "x", the result is
        // (0*31+0)*31+120 = 120.
        int result = (text != null ? text.hashCode() : 0) * 31;
        Double minutes = this.estimatedTimeInMinutes;
        result = (result + (minutes != null ? minutes.hashCode() : 0)) * 31;
        text = this.phone;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApiStatusAgent(fullName=" + this.fullName + ", minutesRemaining=" + this.estimatedTimeInMinutes + ", phone=" + this.phone + ")";
    }

    public AgentInfo(String fullName, Double estimatedTimeInMinutes, String phone) {
        this.fullName = fullName;
        this.estimatedTimeInMinutes = estimatedTimeInMinutes;
        this.phone = phone;
    }

    public AgentInfo() {
        this((String)null, (Double)null, (String)null, 7, (DefaultConstructorMarker)null);
    }
}
