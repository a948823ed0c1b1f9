/*
 * Models a subscription invite that Gson reads from JSON: the subscription id, a nested
 * ApiVehicleType, the subscription type, the inviter and the shared user's id. The JSON keys
 * subscription and sharedUser map to fields whose names end in Id. The getters only read, while
 * equals, hashCode and toString cover all five fields in the same order.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiSubscriptionInvite {

    @Expose
    @SerializedName("subscription")
    private String subscriptionId;
    @Expose
    @SerializedName("vehicletype")
    private ApiVehicleType vehicleType;
    @Expose
    @SerializedName("subscriptionType")
    private String subscriptionType;
    @Expose
    @SerializedName("invitedBy")
    private String invitedBy;
    @Expose
    @SerializedName("sharedUser")
    private String sharedUserId;

    public final String getSubscriptionId() {
        return subscriptionId;
    }

    public final ApiVehicleType getVehicleType() {
        return vehicleType;
    }

    public final String getSubscriptionType() {
        return subscriptionType;
    }

    public final String getInvitedBy() {
        return invitedBy;
    }

    public final String getSharedUserId() {
        return sharedUserId;
    }


    //region Equality

    @Override
    public boolean equals(Object obj) {
        // Checks the five fields in declaration order and stops at the first mismatch, with a null
        // matching only a null; vehicleType goes through ApiVehicleType's own equals, so two
        // invites are equal only as far as that method allows.
        if (this == obj) {
            return true;
        } else if (obj instanceof ApiSubscriptionInvite) {
            ApiSubscriptionInvite other = (ApiSubscriptionInvite) obj;
            if (subscriptionId != null
                    ? !subscriptionId.equals(other.subscriptionId)
                    : other.subscriptionId != null) {
                return false;
            }

            if (vehicleType != null
                    ? !vehicleType.equals(other.vehicleType)
                    : other.vehicleType != null) {
                return false;
            }

            if (subscriptionType != null
                    ? !subscriptionType.equals(other.subscriptionType)
                    : other.subscriptionType != null) {
                return false;
            }

            if (invitedBy != null
                    ? !invitedBy.equals(other.invitedBy)
                    : other.invitedBy != null) {
                return false;
            }

            return sharedUserId != null
                    ? sharedUserId.equals(other.sharedUserId)
                    : other.sharedUserId == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals, using the 31 multiplier and adding 0
        // for a null, so equal invites hash alike; int overflow wraps silently, and an invite with
        // all five fields null hashes to 0.
        int result = subscriptionId != null ? subscriptionId.hashCode() : 0;
        result = 31 * result + (vehicleType != null ? vehicleType.hashCode() : 0);
        result = 31 * result + (subscriptionType != null ? subscriptionType.hashCode() : 0);
        result = 31 * result + (invitedBy != null ? invitedBy.hashCode() : 0);
        result = 31 * result + (sharedUserId != null ? sharedUserId.hashCode() : 0);
        return result;
    }

    //endregion


    @Override
    public String toString() {
        // The nested vehicleType is printed through its own toString, inside this one.
        return "ApiSubscriptionInvite(" +

                "subscriptionId=" + subscriptionId + ", " +
                "vehicleType=" + vehicleType + ", " +
                "subscriptionType=" + subscriptionType + ", " +
                "invitedBy=" + invitedBy + ", " +
                "sharedUserId=" + sharedUserId +

                ")";
    }

}
