/*
 * Immutable snapshot of one booking: service and order ids, vehicle details, pickup and dropoff
 * points, a state and a service type. It can be built from a ServiceRecord and turned back into
 * one with toService. That round trip does not keep the state, because toService always writes the
 * Feedback state.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

public final class Booking implements Serializable {

    private final AddressDetails vehicle;
    private final ServiceRecord.ServiceType serviceType;
    private final String serviceId;
    private final String orderId;
    private final ServiceRecord.ServiceState category;
    private final DateLocation pickup;
    private final DateLocation dropoff;
    private final String vehicleSize;
    private final String vehicleCategory;

    public Booking(final String serviceID, final String orderID,
                   final String vehicleSize,
                   final String vehicleCategory,
                   final AddressDetails vehicle, final DateLocation pickup,
                   final DateLocation dropoff, final ServiceRecord.ServiceState category,
                   final ServiceRecord.ServiceType serviceType
    ) {
        // No argument is checked, so null ids, locations or types are stored as given.
        this.serviceId = serviceID;
        this.orderId = orderID;
        this.vehicleSize = vehicleSize;
        this.vehicleCategory = vehicleCategory;
        this.vehicle = vehicle;
        this.pickup = pickup;
        this.dropoff = dropoff;
        this.category = category;
        this.serviceType = serviceType;
    }

    public final String getVehicleSize() {
        return this.vehicleSize;
    }

    public final String getVehicleCategory() {
        return this.vehicleCategory;
    }

    public final DateLocation getPickup() {
        return this.pickup;
    }

    public final DateLocation getDropoff() {
        return this.dropoff;
    }

    public final ServiceRecord.ServiceState getCategory() {
        return this.category;
    }

    /**
     * Reads getStatusInfo() repeatedly and needs it non-null. Its reference, notes and pricing
     * fill the vehicle size, vehicle category and vehicle slots in that order.
     */
    public Booking(final ServiceRecord status) {
        this(status.getId(), status.getOrderId(), status.getStatusInfo().getReference(),
                status.getStatusInfo().getNotes(), status.getStatusInfo().getPricing(),
                status.getStatusInfo().getPickupLocation(), status.getStatusInfo().getReturnLocation(),
                status.getState(), status.getServiceType());
    }

    /**
     * Builds a new ServiceRecord from the stored ids, vehicle, pickup, dropoff, size, category and
     * serviceType. The stored category is dropped and ServiceState.Feedback.INSTANCE is used in
     * its place. Every other argument is a fixed literal: nulls, false, 1 and 112.
     */
    public final ServiceRecord toService() {
        return new ServiceRecord(this.serviceId,
                ServiceRecord.ServiceState.Feedback.INSTANCE, this.orderId, new RentalDetails(null,
                this.vehicle, this.pickup, this.dropoff, this.vehicleSize, this.vehicleCategory, 1,
                null), null, null, false, this.serviceType, 112, null);
    }
}
