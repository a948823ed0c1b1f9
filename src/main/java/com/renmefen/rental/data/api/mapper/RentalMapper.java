/*
 * Maps the API SubscriptionDetails into the domain class of the same name and returns null for
 * null input. Plain fields copy across, and the vehicle type goes through a new VehicleTypeMapper
 * when present. A null secondary-vehicle list becomes an empty list, and the allowances and prices
 * come from the contract.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ApiVehicleType;
import com.renmefen.rental.domain.entity.SubscriptionDetails;
import com.renmefen.rental.domain.entity.Vehicle;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RentalMapper implements Mapper<SubscriptionDetails, com.renmefen.rental.data.api.model.SubscriptionDetails> {
    @Override
    public SubscriptionDetails map(final com.renmefen.rental.data.api.model.SubscriptionDetails data) {
        if (data == null) return null;
        final List list;

        Vehicle type = null;

        Date subscriptionStartDate = data.getSubscriptionStartDate();
        String id = data.getCardId();
        double subscriptionPrice = data.getSubscriptionPrice();
        ApiVehicleType vehicleType = data.getVehicleType();

        if (vehicleType != null) {
            type = new VehicleTypeMapper().map(vehicleType);
        }
        String mainVehicle = data.getMainVehicle();

        List<String> secondaryVehicles = data.getSecondaryVehicles();
        list = secondaryVehicles == null ? CollectionsKt.emptyList() : secondaryVehicles;
        String vehicleImg = data.getVehicleImg();
        String termsAndConditionsUrl = data.getTermsAndConditionsUrl();

        // The contract is read without a null check, so it must be present for any non-null input.
        int i = data.getContract().getMinimumAdvanceMinutesToCreateRental();
        Double dd = data.getContract().getRentalDaysIncluded();
        Double price = data.getContract().getExtraRentalDayPrice();
        Double c = data.getContract().getDeliveriesIncluded();
        Double ed = data.getContract().getExtraDeliveryPrice();
        double km = data.getContract().getKmIncluded();
        double ek = data.getContract().getExtraKmPrice();

        // The constructor order differs from the reads above: days included, deliveries included,
        // extra delivery price, extra day price, then the km allowance and its price.
        return new SubscriptionDetails(subscriptionStartDate, id, subscriptionPrice, i, dd, c, ed, price, km, ek, type, termsAndConditionsUrl, mainVehicle, list, vehicleImg);
    }
}
