/*
 * Groups a status response: a list of ServiceStatus entries from "rentalsPending", the
 * subscription status and a list of pending subscription invites. The fields are final and are set
 * only by the constructors. The no-argument constructor first nulls all three through the masked
 * constructor with mask 7, and Gson then reads JSON into them. equals and hashCode build on the
 * element types' own implementations, so list equality depends on ServiceStatus.equals for each
 * entry, in order.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RentalStatus {

    @Expose
    @SerializedName("rentalsPending")
    private final List<ServiceStatus> pendingRentals;

    @Expose
    @SerializedName("subscriptionStatus")
    private final ApiSubscriptionStatus subscriptionStatus;

    @Expose
    @SerializedName("subscriptionsPendingToAccept")
    private final List<ApiSubscriptionInvite> pendingInvites;

    public final List<ServiceStatus> getPendingRentals() { return pendingRentals; }

    public final ApiSubscriptionStatus getSubscriptionStatus() { return subscriptionStatus; }

    public final List<ApiSubscriptionInvite> getPendingInvites() { return pendingInvites; }

    /**
     * Bit 1 nulls pendingRentals, bit 2 nulls subscriptionStatus and bit 4 nulls pendingInvites.
     * Mask 7 (1+2+4) nulls all three, which is what the no-argument constructor passes.
     */
    public RentalStatus(List pendingRentals, ApiSubscriptionStatus subscriptionStatus, List pendingInvites, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) null : pendingRentals, (mask & 2) != 0 ? (ApiSubscriptionStatus) null : subscriptionStatus, (mask & 4) != 0 ? (List) null : pendingInvites);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RentalStatus) {
                RentalStatus other = (RentalStatus)obj;
                // areEqual on lists calls List.equals, so two lists match only with the same size
                // and pairwise equal elements in the same order. A null list matches only null,
                // not an empty list.
                if (Intrinsics.areEqual(this.pendingRentals, other.pendingRentals) && Intrinsics.areEqual(this.subscriptionStatus, other.subscriptionStatus) && Intrinsics.areEqual(this.pendingInvites, other.pendingInvites)) {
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
        List<ServiceStatus> rentals = this.pendingRentals;
        // List.hashCode is computed from every element, so hashing a status with long lists walks
        // each ServiceStatus's own hashCode.
        int result = (rentals != null ? rentals.hashCode() : 0) * 31;
        ApiSubscriptionStatus status = this.subscriptionStatus;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        List<ApiSubscriptionInvite> invites = this.pendingInvites;
        return result + (invites != null ? invites.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApiStatus(pendingServices=" + this.pendingRentals + ", subscriptionStatus=" + this.subscriptionStatus + ", invites=" + this.pendingInvites + ")";
    }

    public RentalStatus(List<ServiceStatus> pendingRentals, ApiSubscriptionStatus subscriptionStatus, List<ApiSubscriptionInvite> pendingInvites) {
        this.pendingRentals = pendingRentals;
        this.subscriptionStatus = subscriptionStatus;
        this.pendingInvites = pendingInvites;
    }

    public RentalStatus() {
        this((List)null, (ApiSubscriptionStatus)null, (List)null, 7, (DefaultConstructorMarker)null);
    }
}
