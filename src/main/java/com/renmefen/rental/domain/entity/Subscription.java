/*
 * Serializable snapshot of one subscription: its identity, state, included and consumed
 * allowances, minimum advance time, plan and owner. The constructor requires a non-null id and
 * derives fullMonth from subscriptionType once; because that field is final, the value never
 * changes afterwards. equals, hashCode and toString all cover the same sixteen constructor values
 * and leave out the derived fullMonth, so objects that are equal also hash alike.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Subscription implements Serializable {
    private final String subscriptionId;
    private boolean active;
    private String subscriptionOrder;
    private String state;
    private String vehicleTypeId;
    private Double deliveriesIncluded;
    private Double rentalDaysIncluded;
    private Double deliveriesConsumed;
    private Double rentalDaysConsumed;
    private Double kmConsumed;
    private Double kmIncluded;
    private int minimumAdvanceMinutes;
    private String subscriptionType;
    private String planId;
    private boolean paymentFailed;
    private String ownerId;
    /**
     * Derived in the constructor; it is true only when subscriptionType is exactly "FULL_MONTH".
     */
    private final boolean fullMonth;
    /**
     * Empty holder instance with no members of its own, created once when the class loads.
     */
    public static final Subscription.Companion Companion = new Subscription.Companion((DefaultConstructorMarker)null);

    public final String getSubscriptionId() {
        return this.subscriptionId;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final String getState() {
        return this.state;
    }

    public final String getVehicleTypeId() {
        return this.vehicleTypeId;
    }

    public final int getMinimumAdvanceMinutes() {
        return this.minimumAdvanceMinutes;
    }

    public final String getSubscriptionType() {
        return this.subscriptionType;
    }

    public final String getPlanId() {
        return this.planId;
    }

    public final String getOwnerId() {
        return this.ownerId;
    }

    public final boolean isFullMonth() {
        return this.fullMonth;
    }

    public Subscription(String id, boolean active, String subscriptionOrder, String state, String vehicleTypeID, Double deliveriesIncluded, Double rentalDaysIncluded, Double deliveriesConsumed, Double rentalDaysConsumed, Double kmConsumed, Double kmIncluded, int minimumAdvanceMinutes, String subscriptionType, String planID, boolean isPaymentFailed, String ownerID) {
        // Rejects a null id by throwing before any field is set; the other reference arguments are
        // stored as given, nulls included.
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.subscriptionId = id;
        this.active = active;
        this.subscriptionOrder = subscriptionOrder;
        this.state = state;
        this.vehicleTypeId = vehicleTypeID;
        this.deliveriesIncluded = deliveriesIncluded;
        this.rentalDaysIncluded = rentalDaysIncluded;
        this.deliveriesConsumed = deliveriesConsumed;
        this.rentalDaysConsumed = rentalDaysConsumed;
        this.kmConsumed = kmConsumed;
        this.kmIncluded = kmIncluded;
        this.minimumAdvanceMinutes = minimumAdvanceMinutes;
        this.subscriptionType = subscriptionType;
        this.planId = planID;
        this.paymentFailed = isPaymentFailed;
        this.ownerId = ownerID;
        // Intrinsics.areEqual is null-safe, so a null subscriptionType gives false; the comparison
        // is case-sensitive, so "full_month" also gives false.
        this.fullMonth = Intrinsics.areEqual(this.subscriptionType, "FULL_MONTH");
    }

    @Override
    public boolean equals(Object object) {
        // Identity returns true at once. Otherwise the object must be a Subscription whose sixteen
        // values all match; areEqual treats two nulls as equal and compares the Doubles with
        // Double.equals, so NaN matches NaN but 0.0 and -0.0 differ.
        if (this != object) {
            if (object instanceof Subscription) {
                Subscription other = (Subscription)object;
                if (Intrinsics.areEqual(this.subscriptionId, other.subscriptionId) && this.active == other.active && Intrinsics.areEqual(this.subscriptionOrder, other.subscriptionOrder) && Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.vehicleTypeId, other.vehicleTypeId) && Intrinsics.areEqual((Object)this.deliveriesIncluded, (Object)other.deliveriesIncluded) && Intrinsics.areEqual((Object)this.rentalDaysIncluded, (Object)other.rentalDaysIncluded) && Intrinsics.areEqual((Object)this.deliveriesConsumed, (Object)other.deliveriesConsumed) && Intrinsics.areEqual((Object)this.rentalDaysConsumed, (Object)other.rentalDaysConsumed) && Intrinsics.areEqual((Object)this.kmConsumed, (Object)other.kmConsumed) && Intrinsics.areEqual((Object)this.kmIncluded, (Object)other.kmIncluded) && this.minimumAdvanceMinutes == other.minimumAdvanceMinutes && Intrinsics.areEqual(this.subscriptionType, other.subscriptionType) && Intrinsics.areEqual(this.planId, other.planId) && this.paymentFailed == other.paymentFailed && Intrinsics.areEqual(this.ownerId, other.ownerId)) {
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
        String text = this.subscriptionId;
        // A 31-multiplier chain over the fields equals uses, in the same order, with each null
        // contributing 0. Each step adds a field's hash and then multiplies by 31, and int
        // overflow simply wraps around.
        int result = (text != null?text.hashCode():0) * 31;
        result = (result + (this.active ? 1 : 0)) * 31;
        text = this.subscriptionOrder;
        result = (result + (text != null?text.hashCode():0)) * 31;
        text = this.state;
        result = (result + (text != null?text.hashCode():0)) * 31;
        text = this.vehicleTypeId;
        result = (result + (text != null?text.hashCode():0)) * 31;
        Double number = this.deliveriesIncluded;
        result = (result + (number != null?number.hashCode():0)) * 31;
        number = this.rentalDaysIncluded;
        result = (result + (number != null?number.hashCode():0)) * 31;
        number = this.deliveriesConsumed;
        result = (result + (number != null?number.hashCode():0)) * 31;
        number = this.rentalDaysConsumed;
        result = (result + (number != null?number.hashCode():0)) * 31;
        number = this.kmConsumed;
        result = (result + (number != null?number.hashCode():0)) * 31;
        number = this.kmIncluded;
        // kmIncluded and minimumAdvanceMinutes are folded into one statement but follow the same
        // add-then-multiply pattern: ((r + hash(kmIncluded)) * 31 + minimumAdvanceMinutes) * 31,
        // since Integer.hashCode of an int is the value itself.
        result = ((result + (number != null?number.hashCode():0)) * 31 + Integer.hashCode(this.minimumAdvanceMinutes)) * 31;
        text = this.subscriptionType;
        result = (result + (text != null?text.hashCode():0)) * 31;
        text = this.planId;
        result = (result + (text != null?text.hashCode():0)) * 31;
        result = (result + (this.paymentFailed ? 1 : 0)) * 31;
        text = this.ownerId;
        // The last field, ownerId, is added without a final multiply.
        return result + (text != null?text.hashCode():0);
    }

    @Override
    public String toString() {
        // The labels use id, vehicleTypeID, planID, isPaymentFailed and ownerID, matching the
        // constructor parameter names rather than the field names.
        return "Subscription(id=" + this.subscriptionId + ", active=" + this.active + ", subscriptionOrder=" + this.subscriptionOrder + ", state=" + this.state + ", vehicleTypeID=" + this.vehicleTypeId + ", deliveriesIncluded=" + this.deliveriesIncluded + ", rentalDaysIncluded=" + this.rentalDaysIncluded + ", deliveriesConsumed=" + this.deliveriesConsumed + ", rentalDaysConsumed=" + this.rentalDaysConsumed + ", kmConsumed=" + this.kmConsumed + ", kmIncluded=" + this.kmIncluded + ", minimumAdvanceMinutes=" + this.minimumAdvanceMinutes + ", subscriptionType=" + this.subscriptionType + ", planID=" + this.planId + ", isPaymentFailed=" + this.paymentFailed + ", ownerID=" + this.ownerId + ")";
    }

    /**
     * Instantiated only for the static Companion field; its public constructor ignores the marker
     * and delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
