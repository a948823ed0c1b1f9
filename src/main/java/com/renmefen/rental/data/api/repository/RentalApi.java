/*
 * Runs the blocking ApiService calls that submit feedback, look up, cancel, create and price
 * rentals and subscription plans. Each method checks its required arguments, builds a payload,
 * runs the call with execute() and passes the body to one of five mappers created once in the
 * constructor. Methods returning void discard the response. fetchPlanDetails and fetchQuote throw
 * a NullPointerException when the body is null.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.mapping.api.RentalMapper;
import com.renmefen.rental.data.api.mapper.AddressMapper;
import com.renmefen.rental.data.api.mapper.ChargeMapper2;
import com.renmefen.rental.data.api.mapper.CheckoutMapper;
import com.renmefen.rental.data.api.mapper.PackageUsageMapper;
import com.renmefen.rental.data.api.model.ApiCheckout;
import com.renmefen.rental.data.api.model.ApiUser;
import com.renmefen.rental.data.api.model.Checkout;
import com.renmefen.rental.data.api.model.LocationInfo;
import com.renmefen.rental.data.api.model.RentalDates;
import com.renmefen.rental.data.api.request.CalculateSubscriptionPayload;
import com.renmefen.rental.data.api.request.RatingPayload;
import com.renmefen.rental.data.api.request.RentalBookingPayload;
import com.renmefen.rental.data.api.services.ApiService;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.PlaceSuggestion2;
import com.renmefen.rental.domain.entity.RentalOrderDraft;
import com.renmefen.rental.domain.entity.RentalPlan;
import com.renmefen.rental.domain.entity.Reservation;
import com.renmefen.rental.domain.entity.SubscriptionCheckout;
import com.renmefen.rental.domain.entity.UserAccount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class RentalApi {
    private final ApiService apiService;
    /**
     * Used by fetchQuote to turn the priced Checkout into a RentalPlan.
     */
    private final CheckoutMapper quoteMapper;
    /**
     * Used by fetchPlanDetails to turn the model SubscriptionCheckout into the domain
     * SubscriptionCheckout.
     */
    private final PackageUsageMapper planMapper;
    /**
     * Shared by submitFeedback and getRental to turn an ApiCheckout into a RentalOrderDraft.
     */
    private final ChargeMapper2 statusMapper;
    /**
     * Used by createRental to turn the returned RentalDates into a Reservation.
     */
    private final AddressMapper rentalMapper;
    /**
     * Used by fetchPlanDetails to convert each UserAccount into an ApiUser.
     */
    private final RentalMapper planItemMapper;

    @Inject
    public RentalApi(ApiService apiService) {
        // Fails at once with an exception naming the parameter if a Java caller passes null.
        Intrinsics.checkParameterIsNotNull(apiService, "apiService");

        this.apiService = apiService;

        this.quoteMapper = new CheckoutMapper();
        this.planMapper = new PackageUsageMapper();
        this.statusMapper = new ChargeMapper2();
        this.rentalMapper = new AddressMapper();
        this.planItemMapper = new RentalMapper();
    }

    /**
     * qualityRating and comment are not null-checked here. Both go unchanged into one
     * RatingPayload, which is sent to whichever endpoint applies.
     */
    public final RentalOrderDraft submitFeedback(ServiceRecord status, boolean satisfied, Integer qualityRating, String comment) throws Exception {
        Intrinsics.checkParameterIsNotNull(status, "status");

        RatingPayload payload = new RatingPayload(qualityRating, comment);
        RentalOrderDraft rental = null;
        // Only rental feedback yields an updated order
        if (status.getServiceType() instanceof ServiceRecord.ServiceType.Rental) {
            Response<ApiCheckout> response = this.apiService.submitRentalFeedback(status.getId(), satisfied, payload).execute();
            rental = this.statusMapper.map(response.body());
        } else {
            // This endpoint's response is discarded, so the method returns null on this path.
            this.apiService.submitVehicleServiceFeedback(status.getId(), satisfied, payload).execute();
        }
        return rental;
    }

    /**
     * The rental summary body goes through the same ApiCheckout-to-RentalOrderDraft mapper used
     * for rental feedback.
     */
    public final RentalOrderDraft getRental(String rentalID) throws Exception {
        Intrinsics.checkParameterIsNotNull(rentalID, "rentalID");

        Response<ApiCheckout> response = this.apiService.getRentalSummary(rentalID).execute();
        return this.statusMapper.map(response.body());
    }

    /**
     * An HTTP error status is not turned into an exception here. Only failures thrown by execute()
     * reach the caller.
     */
    public final void cancelRentalExtension(String rentalID) throws Exception {
        Intrinsics.checkParameterIsNotNull(rentalID, "rentalID");

        this.apiService.cancelRentalExtension(rentalID).execute();
    }

    /**
     * Sends the rental's cancel request; as above, an error response is not reported.
     */
    public final void cancelRental(String rentalID) throws Exception {
        Intrinsics.checkParameterIsNotNull(rentalID, "rentalID");

        this.apiService.cancelRental(rentalID).execute();
    }

    /**
     * protectionId, paymentCardId, additionalDriverName, flightId, expenseId and equipmentIds skip
     * the null checks and go into the payload as given.
     */
    public final Reservation createRental(String userID, String vehicleTypeID, String protectionId, String zoneID, Date deliveryDate, Date returnDate, List<String> equipmentIds, boolean additionalDriver, String additionalDriverName, PlaceSuggestion2 deliveryAddress, PlaceSuggestion2 returnAddress, String paymentCardId, String flightId, String expenseId) throws Exception {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        Intrinsics.checkParameterIsNotNull(vehicleTypeID, "vehicleTypeID");
        Intrinsics.checkParameterIsNotNull(zoneID, "zoneID");
        Intrinsics.checkParameterIsNotNull(deliveryDate, "deliveryDate");
        Intrinsics.checkParameterIsNotNull(returnDate, "returnDate");
        Intrinsics.checkParameterIsNotNull(deliveryAddress, "deliveryAddress");
        Intrinsics.checkParameterIsNotNull(returnAddress, "returnAddress");

        // The delivery location carries the zone ID and the address's full text from toString(),
        // plus its separate lines, coordinates and place data.
        LocationInfo delivery = new LocationInfo(deliveryDate, zoneID, deliveryAddress.toString(), deliveryAddress.getMainLine(), deliveryAddress.getSubLine(), deliveryAddress.getCoordinates(), deliveryAddress.getPlaceId(), deliveryAddress.getPlaceType());
        // The return location gets null for the zone, so only the delivery side is tied to zoneID.
        LocationInfo return1 = new LocationInfo(returnDate, null, returnAddress.toString(), returnAddress.getMainLine(), returnAddress.getSubLine(), returnAddress.getCoordinates(), returnAddress.getPlaceId(), returnAddress.getPlaceType());
        // The setters chain as shown: the driver's name goes in additionaldriver and the flight
        // number in flightId.
        RentalBookingPayload payload = new RentalBookingPayload().setClient(userID).setCard(paymentCardId).setVehicleType(vehicleTypeID).setInsurance(protectionId).setDelivery(delivery).setReturnLocation(return1).setExtraServices(equipmentIds).setAdditionalDriver(additionalDriverName).setExtraDriver(additionalDriver).setFlightId(flightId).setExpenseId(expenseId);
        Response<RentalDates> response = this.apiService.createRental(payload).execute();
        Reservation reservation = this.rentalMapper.map(response.body());
        // Throws if the mapper returned null, so callers never receive a null Reservation.
        Intrinsics.checkExpressionValueIsNotNull(reservation, "rentalMapper.map(response.body())");
        return reservation;
    }

    /**
     * Prices a subscription plan. Drivers are converted to API users first, then the calculated
     * checkout is mapped back to the domain type.
     */
    public final SubscriptionCheckout fetchPlanDetails(String planID, Boolean selected, List<String> equipmentIds, List<UserAccount> additionalDrivers) throws Exception {
        Intrinsics.checkParameterIsNotNull(planID, "planID");

        // Stays null when no driver list is given, so the payload receives null. An empty input
        // list instead yields an empty list.
        List<ApiUser> apiDrivers = null;
        if (additionalDrivers != null) {
            Collection<ApiUser> destination = new ArrayList<>();
            Iterator<UserAccount> iterator = additionalDrivers.iterator();

            // Drivers the mapper cannot convert are skipped
            while (iterator.hasNext()) {
                UserAccount driver = iterator.next();

                ApiUser apiDriver = this.planItemMapper.map(driver);
                if (apiDriver != null) {
                    destination.add(apiDriver);
                }
            }

            // The cast holds because destination was created as an ArrayList.
            apiDrivers = (List<ApiUser>) destination;
        }

        // selected and equipmentIds are passed on unchecked and may be null.
        CalculateSubscriptionPayload payload = new CalculateSubscriptionPayload(planID, selected, equipmentIds, apiDrivers);
        Response<com.renmefen.rental.data.api.model.SubscriptionCheckout> response = this.apiService.calculateSubscriptionRate(payload).execute();
        PackageUsageMapper mapper = this.planMapper;
        com.renmefen.rental.data.api.model.SubscriptionCheckout body = response.body();
        // A null body, as Retrofit gives for an unsuccessful response, raises a
        // NullPointerException here instead of reaching the mapper.
        if (body == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(body, "response.body()!!");
        return mapper.map(body);
    }

    /**
     * Prices a rental without user data. Only vehicle type, protection, both locations and extras
     * are used.
     */
    public final RentalPlan fetchQuote(String vehicleTypeID, String zoneID, Date deliveryDate, String startingLocation, Double[] startingCoords, Date returnDate, String returnLocation, Double[] returnCoords, List<String> equipmentIds, String protectionId) throws Exception {
        Intrinsics.checkParameterIsNotNull(vehicleTypeID, "vehicleTypeID");
        Intrinsics.checkParameterIsNotNull(zoneID, "zoneID");
        Intrinsics.checkParameterIsNotNull(deliveryDate, "deliveryDate");
        Intrinsics.checkParameterIsNotNull(returnDate, "returnDate");

        // 216 marks the address lines and place fields as defaulted
        LocationInfo delivery = new LocationInfo(deliveryDate, zoneID, startingLocation, null, null, startingCoords, null, null, 216, null);
        // As in createRental, only the delivery location carries the zone ID.
        LocationInfo return1 = new LocationInfo(returnDate, null, returnLocation, null, null, returnCoords, null, null, 216, null);
        // Unlike createRental, no client, card, driver, flight or expense setters are called.
        RentalBookingPayload payload = new RentalBookingPayload().setVehicleType(vehicleTypeID).setInsurance(protectionId).setDelivery(delivery).setReturnLocation(return1).setExtraServices(equipmentIds);

        Response<Checkout> response = this.apiService.calculateRate(payload).execute();
        CheckoutMapper mapper = this.quoteMapper;
        Checkout body = response.body();

        // A null body throws a NullPointerException before mapping, as in fetchPlanDetails.
        if (body == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(body, "response.body()!!");
        return mapper.map(body);
    }
}
