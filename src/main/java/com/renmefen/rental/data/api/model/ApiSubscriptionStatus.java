/*
 * Holds a subscription's status as Gson reads it: ids for the subscription, its order, plan,
 * vehicle type and owner, flags for active and for failed payment, a state string, a nested
 * Consumption, the subscription type and a minimum advance in minutes. Each getter returns its
 * field as stored, with no derivation. Equals, hashCode and toString each cover all eleven fields
 * in the same order.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiSubscriptionStatus {

    @Expose
    @SerializedName("subscriptionId")
    private String subscriptionId;
    /**
     * active and paymentFailed are primitives, so a missing key reads as false rather than null,
     * and equality compares them directly.
     */
    @Expose
    @SerializedName("active")
    private boolean active;
    @Expose
    @SerializedName("paymentFailed")
    private boolean paymentFailed;
    @Expose
    @SerializedName("subscriptionOrder")
    private String subscriptionOrder;
    @Expose
    @SerializedName("subscriptionplan")
    private String subscriptionPlan;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("consumption")
    private Consumption consumption;
    @Expose
    @SerializedName("vehicletype")
    private String vehicleType;
    @Expose
    @SerializedName("subscriptionType")
    private String subscriptionType;
    /**
     * Filled from the longer JSON key minimumAdvanceMinutesToCreateRental; it is boxed, so it is
     * null when that key is absent.
     */
    @Expose
    @SerializedName("minimumAdvanceMinutesToCreateRental")
    private Integer minimumAdvanceMinutes;
    @Expose
    @SerializedName("owner")
    private String owner;

    /**
     * @return Subscription's id
     */
    public final String getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * @return If the subscription is active
     */
    public final boolean getActive() {
        return active;
    }

    /**
     * @return {@link #paymentFailed}
     */
    public final boolean getPaymentFailed() {
        return paymentFailed;
    }

    /**
     * @return ID of active subscription order
     */
    public final String getSubscriptionOrder() {
        return subscriptionOrder;
    }

    /**
     * @return Subscription plan ID
     */
    public final String getSubscriptionPlan() {
        return subscriptionPlan;
    }

    /**
     * @return Subscription's state
     */
    public final String getState() {
        return state;
    }

    /**
     * @return Subscription's consumption
     */
    public final Consumption getConsumption() {
        return consumption;
    }

    /**
     * @return Vehicle type ID of the subscription
     */
    public final String getVehicleType() {
        return vehicleType;
    }

    /**
     * @return Subscription's subscription type
     */
    public final String getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * @return {@link #minimumAdvanceMinutes}
     */
    public final Integer getMinimumAdvanceMinutes() {
        return minimumAdvanceMinutes;
    }

    /**
     * @return {@link #owner}
     */
    public final String getOwner() {
        return owner;
    }


    //region Equality

    @Override
    public boolean equals(Object obj) {
        // Walks the fields in declaration order and returns false at the first difference. The two
        // booleans are compared directly, while every other field treats two nulls as equal. The
        // consumption field defers to Consumption's own equals, so status equality depends on how
        // that class defines it.
        if (this == obj) {
            return true;
        } else if (obj instanceof ApiSubscriptionStatus) {
            ApiSubscriptionStatus other = (ApiSubscriptionStatus) obj;
            if (subscriptionId != null
                    ? !subscriptionId.equals(other.subscriptionId)
                    : other.subscriptionId != null) {
                return false;
            }

            if (active != other.active) {
                return false;
            }

            if (paymentFailed != other.paymentFailed) {
                return false;
            }

            if (subscriptionOrder != null
                    ? !subscriptionOrder.equals(other.subscriptionOrder)
                    : other.subscriptionOrder != null) {
                return false;
            }

            if (subscriptionPlan != null
                    ? !subscriptionPlan.equals(other.subscriptionPlan)
                    : other.subscriptionPlan != null) {
                return false;
            }

            if (state != null
                    ? !state.equals(other.state)
                    : other.state != null) {
                return false;
            }

            if (consumption != null
                    ? !consumption.equals(other.consumption)
                    : other.consumption != null) {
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

            if (minimumAdvanceMinutes != null
                    ? !minimumAdvanceMinutes.equals(other.minimumAdvanceMinutes)
                    : other.minimumAdvanceMinutes != null) {
                return false;
            }

            return owner != null
                    ? owner.equals(other.owner)
                    : other.owner == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from the subscriptionId hash and folds in each later field with the 31
        // multiplier, adding 1 for true, 0 for false and 0 for a null. For example, a null
        // subscriptionId with active true and paymentFailed false gives 0, then 1, then 31 before
        // the remaining fields; overflow wraps.
        int result = subscriptionId != null ? subscriptionId.hashCode() : 0;
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (paymentFailed ? 1 : 0);
        result = 31 * result + (subscriptionOrder != null ? subscriptionOrder.hashCode() : 0);
        result = 31 * result + (subscriptionPlan != null ? subscriptionPlan.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (consumption != null ? consumption.hashCode() : 0);
        result = 31 * result + (vehicleType != null ? vehicleType.hashCode() : 0);
        result = 31 * result + (subscriptionType != null ? subscriptionType.hashCode() : 0);
        result = 31 * result + (minimumAdvanceMinutes != null ? minimumAdvanceMinutes.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        return result;
    }

    //endregion


    @Override
    public String toString() {
        // Several labels differ from the field names: subscriptionId prints as ID, active as
        // isActive, paymentFailed as isPaymentFailed, subscriptionPlan as planID, vehicleType as
        // vehicleTypeID and owner as ownerID, while minimumAdvanceMinutes appears under its JSON
        // key.
        return "ApiSubscriptionStatus(" +

                "ID=" + subscriptionId + ", " +
                "isActive=" + active + ", " +
                "isPaymentFailed=" + paymentFailed + ", " +
                "subscriptionOrder=" + subscriptionOrder + ", " +
                "planID=" + subscriptionPlan + ", " +
                "state=" + state + ", " +
                "consumption=" + consumption + ", " +
                "vehicleTypeID=" + vehicleType + ", " +
                "subscriptionType=" + subscriptionType + ", " +
                "minimumAdvanceMinutesToCreateRental=" + minimumAdvanceMinutes + ", " +
                "ownerID=" + owner +

                ")";
    }

}
