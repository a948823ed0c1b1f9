/*
 * Converts a Reservation API record into a Booking domain entity. The state string is tested
 * against the labels of thirteen ServiceState singletons. The optional vehicle type and vehicle
 * record supply size, category and an address, and the delivery and return locations become
 * date-location pairs. The type string picks one of two ServiceType values, and absent nested
 * parts become null in the Booking rather than raising errors.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ApiVehicleType;
import com.renmefen.rental.data.api.model.LocationInfo;
import com.renmefen.rental.data.api.model.Reservation;
import com.renmefen.rental.data.api.model.ServiceExtraDto;
import com.renmefen.rental.domain.entity.AddressDetails;
import com.renmefen.rental.domain.entity.Booking;
import com.renmefen.rental.domain.entity.DateLocation;
import com.renmefen.rental.domain.entity.ServiceRecord.ServiceState;
import com.renmefen.rental.domain.entity.ServiceRecord.ServiceType;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class OrderMapper implements Mapper<Booking, Reservation> {

    @Override
    public Booking map(Reservation data) {
        String id = data.getId();
        String order = data.getOrder();
        String state = data.getState();
        ServiceState serviceState;
        // The checks run in order and stop at the first label equal to the state, and
        // Intrinsics.areEqual lets a null state be compared without throwing.
        if(Intrinsics.areEqual(state, ServiceState.VerifyingInformation.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.VerifyingInformation.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.ReservationConfirmed.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.ReservationConfirmed.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.ReservationRejected.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.ReservationRejected.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.CarBeingPrepared.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.CarBeingPrepared.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.CarReady.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.CarReady.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.DeliveryOnTheWay.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.DeliveryOnTheWay.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.DeliveryWaitingForYou.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.DeliveryWaitingForYou.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.CarDelivered.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.CarDelivered.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.ReadyForReturn.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.ReadyForReturn.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.ReturnOnTheWay.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.ReturnOnTheWay.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.ReturnWaitingForYou.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.ReturnWaitingForYou.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.Feedback.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.Feedback.INSTANCE;
        } else if(Intrinsics.areEqual(state, ServiceState.Canceled.INSTANCE.getLabel())) {
            serviceState = (ServiceState)ServiceState.Canceled.INSTANCE;
        } else {
            // An unknown or missing state gives a null serviceState rather than an exception,
            // unlike the checkout type mapping, so users of Booking must allow for it.
            serviceState = null;
        }

        ApiVehicleType sizeVehicleType = data.getVehicleType();
        // getVehicleType is read once per field, and without a vehicle type both size and category
        // are null.
        String vehicleSize = sizeVehicleType != null?sizeVehicleType.getSize():null;
        ApiVehicleType categoryVehicleType = data.getVehicleType();
        String vehicleCategory = categoryVehicleType != null?categoryVehicleType.getCategory():null;
        // The address comes from the ServiceExtraDto returned by getVehicle: its city, postal
        // code, region and street are copied into a new AddressDetails, and the address is null
        // when there is no such record.
        ServiceExtraDto vehicle = data.getVehicle();
        AddressDetails address;
        if(vehicle != null) {
            address = new AddressDetails();
            address.setCity(vehicle.getCity());
            address.setPostalCode(vehicle.getPostalCode());
            address.setRegion(vehicle.getRegion());
            address.setStreet(vehicle.getStreet());
        } else {
            address = null;
        }

        LocationInfo deliveryLocationInfo = data.getDeliveryLocation();
        DateLocation deliveryLocation;
        // DateLocation takes the date first and the address second, the reverse of the order in
        // which they are read here.
        if(deliveryLocationInfo != null) {
            String location = deliveryLocationInfo.getAddress();
            Date dateTime = deliveryLocationInfo.getDate();
            deliveryLocation = new DateLocation(dateTime, location);
        } else {
            deliveryLocation = null;
        }

        LocationInfo returnLocationInfo = data.getReturnLocation();
        // It starts as null instead of being set in an else branch, which gives the same outcome
        // as the delivery location: null when no return location is given.
        DateLocation pickLocation = null;
        if(returnLocationInfo != null) {
            String location = returnLocationInfo.getAddress();
            Date dateTime = returnLocationInfo.getDate();
            pickLocation = new DateLocation(dateTime, location);
        }

        ServiceType plate;
        // Only an exact match with the rental label gives ServiceType.Rental; every other value,
        // including null or an unknown string, falls to VehicleService.
        plate = Intrinsics.areEqual(data.getType(), ServiceType.Rental.INSTANCE.getLabel())?(ServiceType) ServiceType.Rental.INSTANCE:(ServiceType)ServiceType.VehicleService.INSTANCE;
        // The argument order follows the Booking constructor: the two ids, vehicle size and
        // category, address, delivery then return location, state, and service type.
        return new Booking(id, order, vehicleSize, vehicleCategory, address, deliveryLocation, pickLocation, serviceState, plate);
    }

}
