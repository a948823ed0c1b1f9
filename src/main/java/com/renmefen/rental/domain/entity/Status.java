/*
 * Immutable, serializable snapshot of pending service records, optional subscription invites and
 * an optional subscription. The full constructor requires a non-null service list. The mask
 * constructor and the no-argument constructor supply an empty ArrayList and nulls, so a default
 * Status reports no pending services. hasFeedbackService builds on hasPendingServices and scans
 * the states of the pending records.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Status implements Serializable {

    // region pendingServices
    @NotNull
    private final List<ServiceRecord> pendingServices;
    /**
     * Never null, because the constructor checks it and the defaults substitute a new list; it may
     * be empty.
     */
    @NotNull
    public final List<ServiceRecord> getPendingServices() {
        return this.pendingServices;
    }
    // endregion

    // region subscriptionInvites
    @Nullable
    private final List<SubscriptionInvite> subscriptionInvites;
    @Nullable
    public final List<SubscriptionInvite> getSubscriptionInvites() {
        return this.subscriptionInvites;
    }
    // endregion


    // region subscription
    @Nullable
    private final Subscription subscription;
    @Nullable
    public final Subscription getSubscription() {
        return this.subscription;
    }
    // endregion


    // region hasPendingServices
    public final boolean hasPendingServices() {
        // Computed from the list each time; no separate flag is kept.
        return !((Collection) this.pendingServices).isEmpty();
    }
    // endregion


    public Status(@NotNull List<ServiceRecord> pendingServices, @Nullable List<SubscriptionInvite> subscriptionInvites, @Nullable Subscription subscription) {
        Intrinsics.checkParameterIsNotNull(pendingServices, "pendingServices");
        this.pendingServices = pendingServices;
        this.subscriptionInvites = subscriptionInvites;
        this.subscription = subscription;
    }

    // Uses default values for the parameters whose bit is set in mask.
    public Status(List pendingServices, List subscriptionInvites, Subscription subscription, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 select defaults for the three parameters in order: a new empty
        // ArrayList, null invites and a null subscription. Because a fresh list is made on each
        // call, default Status objects do not share one list.
        this((mask & 1) != 0 ? (List) new ArrayList() : pendingServices, (mask & 2) != 0 ? (List) null : subscriptionInvites, (mask & 4) != 0 ? (Subscription) null : subscription);
    }

    public Status() {
        // Mask 7 is 1 | 2 | 4, so all three defaults apply and the null arguments are discarded.
        this(null, null, null, 7, null);
    }


    /**
     * Scans the pending records only when the list is non-empty. The do-while continues while each
     * record's state is Feedback, and the first record in any other state sets the result to true.
     * Traced: states [Feedback, CarReady] give true, while [Feedback, Feedback] and an empty list
     * give false.
     */
    public final boolean hasFeedbackService() {
        List<ServiceRecord> pending = this.pendingServices;
        List<ServiceRecord> services = !this.hasPendingServices() ? null : pending;
        boolean result = false;
        if (services != null) {
            Iterable iterable = (Iterable) services;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator iterator = iterable.iterator();
                do {
                    if (!iterator.hasNext()) {
                        return result;
                    }
                } while (((ServiceRecord) iterator.next()).getState() instanceof ServiceRecord.ServiceState.Feedback);
                result = true;
            }
        }
        return result;
    }


    /**
     * Equal when all three fields are equal, with null matching only null.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof Status) {
                Status status = (Status) other;
                if (Intrinsics.areEqual(this.pendingServices, status.pendingServices) && Intrinsics.areEqual(this.subscriptionInvites, status.subscriptionInvites) && Intrinsics.areEqual(this.subscription, status.subscription)) {
                    return true;
                }
            }
           return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<ServiceRecord> services = this.pendingServices;
        // Fold with multiplier 31 in field order, ((services * 31) + invites) * 31 + subscription,
        // where null contributes 0. For example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int result = (services != null ? services.hashCode() : 0) * 31;

        // These braces only open a plain block; the statements inside always run.
        List<SubscriptionInvite> invites = subscriptionInvites;{
            result += invites != null ? invites.hashCode() : 0;
            result *= 31;
        }
        Subscription subscription = this.subscription;{
            result += subscription != null ? subscription.hashCode() : 0;
        }
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "Status(pendingServices=" + this.pendingServices + ", subscriptionInvites=" + this.subscriptionInvites + ", subscription=" + this.subscription + ")";
    }

}
