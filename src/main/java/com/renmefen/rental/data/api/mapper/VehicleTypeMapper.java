/*
 * Copies an ApiVehicleType into a new Vehicle through setters, then attaches a ContactInfo built
 * from the extra details when they are present.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ApiContactInfo;
import com.renmefen.rental.data.api.model.ApiVehicleType;
import com.renmefen.rental.domain.entity.ContactInfo;
import com.renmefen.rental.domain.entity.Vehicle;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleTypeMapper implements Mapper<Vehicle, ApiVehicleType> {
    @Override
    public Vehicle map(final ApiVehicleType data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Vehicle vehicle = new Vehicle();
        vehicle.setId(data.getId());
        // Field names change on the way: size becomes brand, category model, category index
        // passengers, main vehicle transmission, secondary vehicles features, vehicle image size,
        // size index doors and info URL notes.
        vehicle.setBrand(data.getSize());
        vehicle.setModel(data.getCategory());
        vehicle.setPassengers(data.getCategoryIndex());
        vehicle.setTransmission(data.getMainVehicle());
        vehicle.setFeatures(data.getSecondaryVehicles());
        vehicle.setSize(data.getVehicleImg());
        vehicle.setDoors(data.getSizeIndex());
        vehicle.setSoldOut(data.getSoldOut());
        vehicle.setNotes(data.getInfoUrl());
        ApiContactInfo dataContact = data.getExtraDetails();
        // Without extra details, setOwner is never called.
        if (dataContact != null) {
            ContactInfo ownerContact = new ContactInfo();
            ownerContact.setPhone(dataContact.getPhone());
            ownerContact.setWebsite(dataContact.getWebsite());
            ownerContact.setEmail(dataContact.getEmail());

            vehicle.setOwner(ownerContact);
        }

        return vehicle;
    }
}
