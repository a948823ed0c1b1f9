/*
 * Immutable record of a shared subscription: which subscription, the vehicle type, the plan type,
 * who sent the invitation and which user it is shared with. The constructor requires all four
 * strings to be non-null, leaving vehicleType as the only nullable field. equals and hashCode use
 * the same five fields in the same order.
 */
package com.renmefen.rental.domain.entity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Representa una relación de suscripción compartida.
 */
public final class SubscriptionInvite {
    private final String subscriptionId;
    /**
     * The only field allowed to be null, so equals and hashCode handle null for it explicitly.
     */
    private final Vehicle vehicleType;
    private final String subscriptionType;
    private final String invitedBy;
    private final String sharedUserId;

    public SubscriptionInvite(
            String subscriptionId,
            Vehicle vehicleType,
            String subscriptionType,
            String invitedBy,
            String sharedUserId
    ) {
        // The checks run before any assignment, so a null argument throws and no invite is
        // returned.
        Intrinsics.checkParameterIsNotNull(subscriptionId, "subscriptionId");
        Intrinsics.checkParameterIsNotNull(subscriptionType, "subscriptionType");
        Intrinsics.checkParameterIsNotNull(invitedBy, "invitedBy");
        Intrinsics.checkParameterIsNotNull(sharedUserId, "sharedUserId");
        this.subscriptionId = subscriptionId;
        this.vehicleType = vehicleType;
        this.subscriptionType = subscriptionType;
        this.invitedBy = invitedBy;
        this.sharedUserId = sharedUserId;
    }

    public String getSubscriptionId() { return subscriptionId; }
    public Vehicle getVehicleType() { return vehicleType; }
    public String getSubscriptionType() { return subscriptionType; }
    public String getInvitedBy() { return invitedBy; }
    public String getSharedUserId() { return sharedUserId; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubscriptionInvite)) return false;
        SubscriptionInvite that = (SubscriptionInvite) o;
        return Objects.equals(subscriptionId, that.subscriptionId)
                && Objects.equals(vehicleType, that.vehicleType)
                && Objects.equals(subscriptionType, that.subscriptionType)
                && Objects.equals(invitedBy, that.invitedBy)
                && Objects.equals(sharedUserId, that.sharedUserId);
    }

    @Override
    public int hashCode() {
        // 31-based fold over the five fields in equals order, with 0 for null. If every field
        // hashed to 1, the running result would go 1, 32, 993, 30784 and end at 954305.
        int result = subscriptionId != null ? subscriptionId.hashCode() : 0;
        result = 31 * result + (vehicleType != null ? vehicleType.hashCode() : 0);
        result = 31 * result + (subscriptionType != null ? subscriptionType.hashCode() : 0);
        result = 31 * result + (invitedBy != null ? invitedBy.hashCode() : 0);
        result = 31 * result + (sharedUserId != null ? sharedUserId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order, with nulls shown as "null".
        return "SubscriptionInvite(subscriptionId=" + subscriptionId + ", vehicleType=" + vehicleType
                + ", subscriptionType=" + subscriptionType + ", invitedBy=" + invitedBy
                + ", sharedUserId=" + sharedUserId + ")";
    }
}
