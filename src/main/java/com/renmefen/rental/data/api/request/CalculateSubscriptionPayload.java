/*
 * Gson request body for a subscription price calculation. It holds a required plan id plus an
 * optional excess flag, addon ids and shared users. It has value equality and a readable toString.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renmefen.rental.data.api.model.ApiUser;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CalculateSubscriptionPayload {
    /**
     * Serialized under the key specificvehicleplan, not under the Java field name.
     */
    @Expose
    @SerializedName("specificvehicleplan")

    private final String planId;
    @Expose
    @SerializedName("isExcessRemoved")

    private final Boolean removeExcess;
    @Expose
    @SerializedName("subscriptionaddons")

    private final List<String> addons;
    @Expose
    @SerializedName("sharedUsers")

    private final List<ApiUser> sharedUsers;

    public CalculateSubscriptionPayload(String planID, Boolean removeExcess, List<String> addons, List<ApiUser> sharedUsers) {
        // Only planID is null-checked. removeExcess, addons and sharedUsers may be null.
        Intrinsics.checkParameterIsNotNull(planID, "planID");

        planId = planID;
        this.removeExcess = removeExcess;
        // Both lists are stored by reference. Later changes by the caller show up in equals,
        // hashCode and the serialized body.
        this.addons = addons;
        this.sharedUsers = sharedUsers;
    }


    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (o instanceof CalculateSubscriptionPayload) {
            final CalculateSubscriptionPayload other = (CalculateSubscriptionPayload) o;
            // List equality requires the same elements in the same order. Two null values count as
            // equal.
            return Intrinsics.areEqual((Object) this.planId, (Object) other.planId)
                && Intrinsics.areEqual(removeExcess, other.removeExcess)
                && Intrinsics.areEqual(addons, other.addons)
                && Intrinsics.areEqual(sharedUsers, other.sharedUsers);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31, with a null field contributing 0.
        int result = this.planId != null ? this.planId.hashCode() : 0;
        result = 31 * result + (this.removeExcess != null ? this.removeExcess.hashCode() : 0);
        result = 31 * result + (this.addons != null ? this.addons.hashCode() : 0);
        result = 31 * result + (this.sharedUsers != null ? this.sharedUsers.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return  "CalculateSubscriptionPayload(" +
            "planID=" + this.planId + ", "
            + "removeExcess=" + this.removeExcess + ", "
            + "addons=" + this.addons + ", "
            + "sharedUsers=" + this.sharedUsers + ")";
    }
}
