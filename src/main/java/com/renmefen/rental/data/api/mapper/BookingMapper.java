/*
 * Converts an API rental status into a domain Status by combining three separately mapped parts.
 * The pending rentals are each passed through the service mapper. The pending invites are each
 * rebuilt as a SubscriptionInvite, with the vehicle type passed through the vehicle type mapper.
 * The subscription status is flattened, together with its consumption figures, into a
 * Subscription. The two helper mappers come from the constructor, or are created new when the
 * no-argument constructor is used, and a null input still yields a Status built from that type's
 * defaults.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.model.ApiSubscriptionInvite;
import com.renmefen.rental.data.api.model.ApiSubscriptionStatus;
import com.renmefen.rental.data.api.model.Consumption;
import com.renmefen.rental.data.api.model.ServiceStatus;
import com.renmefen.rental.domain.entity.Subscription;
import com.renmefen.rental.domain.entity.SubscriptionInvite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BookingMapper implements com.renmefen.rental.data.api.mapper2.Mapper<com.renmefen.rental.domain.entity.Status, com.renmefen.rental.data.api.model.RentalStatus> {
    /**
     * Maps each pending rental; since ServiceMapper throws on an unknown state key, one bad rental
     * fails the whole status mapping.
     */
    private final com.renmefen.rental.data.api.mapper.ServiceMapper serviceStatusMapper;
    /**
     * Converts the vehicle type carried by each pending invite.
     */
    private final com.renmefen.rental.data.api.mapper.VehicleTypeMapper vehicleTypeMapper;
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public com.renmefen.rental.domain.entity.Status map(@org.jetbrains.annotations.Nullable()
    com.renmefen.rental.data.api.model.RentalStatus data) {
        com.renmefen.rental.domain.entity.Status status;
        if (data != null) {
            List<ServiceStatus> services = data.getPendingRentals();
            // Pending rentals always end as a non-null list: a missing or empty source gives an
            // empty list, otherwise one mapped record per rental in source order.
            List mappedServices;
            if (services != null) {
                // An empty service list is treated like a missing one
                if (services.isEmpty()) {
                    services = null;
                }
                if (services != null) {
                    // collectionSizeOrDefault returns the list's own size here, so the target list
                    // is presized to exactly the number of rentals.
                    Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(services, 10));
                    for (ServiceStatus service : services) {
                        collection.add(serviceStatusMapper.map(service));
                    }
                    mappedServices = (List) collection;
                } else {
                    mappedServices = CollectionsKt.emptyList();
                }
            } else {
                mappedServices = CollectionsKt.emptyList();
            }
            // Unlike rentals, a missing invite list stays null, while an empty one maps to an
            // empty list.
            List<ApiSubscriptionInvite> apiInvites = data.getPendingInvites();
            List invites;
            if (apiInvites != null) {
                Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(apiInvites, 10));
                for (ApiSubscriptionInvite invite : apiInvites) {
                    collection.add(new SubscriptionInvite(invite.getSubscriptionId(), vehicleTypeMapper.map(invite.getVehicleType()),
                            invite.getSubscriptionType(), invite.getInvitedBy(), invite.getSharedUserId()));
                }
                invites = (List) collection;
            } else {
                invites = null;
            }
            ApiSubscriptionStatus apiSubscription = data.getSubscriptionStatus();
            Subscription subscription;
            if (apiSubscription != null) {
                // When the consumption block is absent, all six consumption figures below are
                // passed as null rather than zero.
                Consumption consumption = apiSubscription.getConsumption();
                // A missing value here becomes 0 in the Subscription, unlike the consumption
                // figures, which stay null.
                Integer remainingMonths = apiSubscription.getMinimumAdvanceMinutes();
                subscription = new Subscription(apiSubscription.getSubscriptionId(), apiSubscription.getActive(),
                        apiSubscription.getSubscriptionOrder(), apiSubscription.getState(), apiSubscription.getVehicleType(),
                        consumption != null ? consumption.getDeliveriesIncluded() : null,
                        consumption != null ? consumption.getRentalDaysIncluded() : null,
                        consumption != null ? consumption.getTotalDeliveriesConsumed() : null,
                        consumption != null ? consumption.getTotalRentalDaysConsumed() : null,
                        consumption != null ? consumption.getTotalKmConsumed() : null,
                        consumption != null ? consumption.getKmIncluded() : null,
                        remainingMonths != null ? remainingMonths.intValue() : 0, apiSubscription.getSubscriptionType(),
                        apiSubscription.getSubscriptionPlan(), apiSubscription.getPaymentFailed(), apiSubscription.getOwner());
            } else {
                subscription = null;
            }
            status = new com.renmefen.rental.domain.entity.Status(mappedServices, invites, subscription);
        } else {
            // The mask 7 sets the three low bits, so Status fills all three of its parameters with
            // its own defaults and ignores the nulls passed for them.
            status = new com.renmefen.rental.domain.entity.Status(null, null, null, 7, null);
        }
        return status;
    }
    
    public BookingMapper(@org.jetbrains.annotations.NotNull()
    com.renmefen.rental.data.api.mapper.ServiceMapper serviceStatusMapper, @org.jetbrains.annotations.NotNull()
    com.renmefen.rental.data.api.mapper.VehicleTypeMapper vehicleTypeMapper) {
        super();
        this.serviceStatusMapper = serviceStatusMapper;
        this.vehicleTypeMapper = vehicleTypeMapper;
    }

    /**
     * Kotlin default-argument constructor: bit 1 of the mask replaces the first argument with a
     * new ServiceMapper and bit 2 replaces the second with a new VehicleTypeMapper, whatever was
     * passed.
     */
    public BookingMapper(com.renmefen.rental.data.api.mapper.ServiceMapper serviceStatusMapper,
            com.renmefen.rental.data.api.mapper.VehicleTypeMapper vehicleTypeMapper, int defaultsMask,
            DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? new ServiceMapper() : serviceStatusMapper,
                (defaultsMask & 2) != 0 ? new VehicleTypeMapper() : vehicleTypeMapper);
    }

    public BookingMapper() {
        // Mask 3 sets both bits, so both helpers are created new and the nulls are never stored.
        this(null, null, 3, null);
    }
}
