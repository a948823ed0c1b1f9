/*
 * Rental use cases that validate arguments and then forward each call to one RentalApi. Every
 * method follows the same order: Kotlin Intrinsics null checks on the required parameters first,
 * then a single network call whose result is returned as is. The API reference is the only state
 * kept, so calls can come in any order and nothing is cached.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.RentalApi;
import com.renmefen.rental.domain.entity.PlaceSuggestion2;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.RentalOrderDraft;
import com.renmefen.rental.domain.entity.RentalPlan;
import com.renmefen.rental.domain.entity.Reservation;
import com.renmefen.rental.domain.entity.SubscriptionCheckout;
import com.renmefen.rental.domain.entity.UserAccount;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class RentalInteractor {
    private final RentalApi rentalNetworkDataSource;

    @Inject
    public RentalInteractor(RentalApi rentalNetworkDataSource) {
        // Fails at construction if the injector hands over a null RentalApi, so the methods below
        // never need to guard the field.
        Intrinsics.checkParameterIsNotNull(rentalNetworkDataSource, "rentalNetworkDataSource");
        this.rentalNetworkDataSource = rentalNetworkDataSource;
    }

    public final RentalOrderDraft getRental(String rentalID) throws Exception {
        Intrinsics.checkParameterIsNotNull(rentalID, "rentalID");
        return this.rentalNetworkDataSource.getRental(rentalID);
    }

    /**
     * Only status is required. limit is a boxed Integer and startAfter a String, so both may be
     * null, and they go through untouched along with pastRentals. The call lands on the API's
     * submitFeedback, and its single RentalOrderDraft is the result.
     */
    public final RentalOrderDraft listRentals(ServiceRecord status, boolean pastRentals, Integer limit, String startAfter) throws Exception {
        Intrinsics.checkParameterIsNotNull(status, "status");
        return this.rentalNetworkDataSource.submitFeedback(status, pastRentals, limit, startAfter);
    }

    /**
     * Seven of the fourteen arguments are null-checked: userID, vehicleTypeID, zoneID, both dates
     * and both addresses. vehicleID, insuranceIds, promoCode, customerName, customerPhone and
     * driverLicense may be null as far as this method is concerned.
     */
    public final Reservation createRental(String userID, String vehicleTypeID, String vehicleID, String zoneID, Date deliveryDate, Date pickupDate, List<String> insuranceIds, boolean signatureRequired, String promoCode, PlaceSuggestion2 deliveryAddress, PlaceSuggestion2 returnAddress, String customerName, String customerPhone, String driverLicense) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(vehicleTypeID, "vehicleTypeID");
        Intrinsics.checkParameterIsNotNull(zoneID, "zoneID");
        Intrinsics.checkParameterIsNotNull(deliveryDate, "deliveryDate");
        Intrinsics.checkParameterIsNotNull(pickupDate, "pickupDate");
        Intrinsics.checkParameterIsNotNull(deliveryAddress, "deliveryAddress");
        Intrinsics.checkParameterIsNotNull(returnAddress, "returnAddress");
        return this.rentalNetworkDataSource.createRental(userID, vehicleTypeID, vehicleID, zoneID, deliveryDate, pickupDate, insuranceIds, signatureRequired, promoCode, deliveryAddress, returnAddress, customerName, customerPhone, driverLicense);
    }

    public final void cancelRental(String rentalID) throws Exception {
        Intrinsics.checkParameterIsNotNull(rentalID, "rentalID");
        this.rentalNetworkDataSource.cancelRental(rentalID);
    }

    public final void cancelRentalExtension(String rentalID) throws Exception {
        Intrinsics.checkParameterIsNotNull(rentalID, "rentalID");
        this.rentalNetworkDataSource.cancelRentalExtension(rentalID);
    }

    /**
     * Only planID is checked. fees is a boxed Boolean, so null, true and false are three distinct
     * values passed to fetchPlanDetails together with the two lists.
     */
    public final SubscriptionCheckout getRentalPlans(String planID, Boolean fees, List<String> equipmentIds, List<UserAccount> experienceIds) throws Exception {
        Intrinsics.checkParameterIsNotNull(planID, "planID");
        return this.rentalNetworkDataSource.fetchPlanDetails(planID, fees, equipmentIds, experienceIds);
    }

    /**
     * Requires the vehicle type, zone and both dates. The addresses, the Double[] coordinate
     * arrays, the equipment ids and promoCode may be null, and all ten values are forwarded to
     * fetchQuote in the same order.
     */
    public final RentalPlan getRentalQuote(String vehicleTypeID, String zoneID, Date deliveryDate, String fromAddress, Double[] geodesFrom, Date returnDate, String toAddress, Double[] geodesTo, List<String> equipmentIds, String promoCode) throws Exception {
        Intrinsics.checkParameterIsNotNull(vehicleTypeID, "vehicleTypeID");
        Intrinsics.checkParameterIsNotNull(zoneID, "zoneID");
        Intrinsics.checkParameterIsNotNull(deliveryDate, "deliveryDate");
        Intrinsics.checkParameterIsNotNull(returnDate, "returnDate");
        return this.rentalNetworkDataSource.fetchQuote(vehicleTypeID, zoneID, deliveryDate, fromAddress, geodesFrom, returnDate, toAddress, geodesTo, equipmentIds, promoCode);
    }
}
