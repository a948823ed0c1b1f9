/*
 * Builds the JSON body for a rental booking through chained setters that each return this. The
 * setters for client, delivery, return location and vehicle type reject null through Intrinsics;
 * the others accept any value. Fields never set stay null, and Gson leaves them out by default;
 * extraDriver stays false. The expense id is wrapped in a nested meta object rather than sent at
 * top level.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renmefen.rental.data.api.model.LocationInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RentalBookingPayload {


    @Expose
    @SerializedName("client")
    private String client;
    @Expose
    @SerializedName("delivery")
    private LocationInfo delivery;
    @Expose
    @SerializedName("insurance")
    private String insurance;
    @Expose
    @SerializedName("vehicletype")
    private String vehicleType;
    @Expose
    @SerializedName("return")
    private LocationInfo returnLocation;
    @Expose
    @SerializedName("extraservices")
    private List<String> extraServices;
    /**
     * A primitive boolean, so it is always present in the JSON and defaults to false.
     */
    @Expose
    @SerializedName("extraDriver")
    private boolean extraDriver;
    @Expose
    @SerializedName("additionaldriver")
    private String additionalDriver;
    @Expose
    @SerializedName("card")
    private String card;
    @Expose
    @SerializedName("flightId")
    private String flightId;
    @Expose
    @SerializedName("meta")
    private ExpenseMeta meta;

    public final RentalBookingPayload setClient(String userID) {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        client = userID;
        return this;
    }

    public final RentalBookingPayload setDelivery(LocationInfo rentalDelivery) {
        Intrinsics.checkParameterIsNotNull(rentalDelivery, "rentalDelivery");
        delivery = rentalDelivery;
        return this;
    }

    public final RentalBookingPayload setReturnLocation(LocationInfo rentalReturn) {
        Intrinsics.checkParameterIsNotNull(rentalReturn, "rentalReturn");
        returnLocation = rentalReturn;
        return this;
    }

    public final RentalBookingPayload setInsurance(String insurance) {
        this.insurance = insurance;
        return this;
    }

    public final RentalBookingPayload setVehicleType(String vehicleTypeID) {
        Intrinsics.checkParameterIsNotNull(vehicleTypeID, "vehicleTypeID");
        vehicleType = vehicleTypeID;
        return this;
    }

    public final RentalBookingPayload setExtraServices(List<String> extraServices) {
        // A null or empty list is ignored and any earlier value is kept, so an empty list is never
        // stored.
        if (extraServices != null && !extraServices.isEmpty()) {
            this.extraServices = extraServices;
        }
        return this;
    }

    public final RentalBookingPayload setExtraDriver(boolean extraDriver) {
        this.extraDriver = extraDriver;
        return this;
    }

    public final RentalBookingPayload setAdditionalDriver(String additionalDriver) {
        this.additionalDriver = additionalDriver;
        return this;
    }

    public final RentalBookingPayload setCard(String card) {
        this.card = card;
        return this;
    }

    public final RentalBookingPayload setFlightId(String flightId) {
        this.flightId = flightId;
        return this;
    }

    /**
     * Each call replaces meta with a fresh ExpenseMeta, giving JSON like "meta": {"expenseId":
     * "x"}. Passing null still creates meta, but with no expenseId key.
     */
    public final RentalBookingPayload setExpenseId(String expenseId) {
        this.meta = new ExpenseMeta()
            .setExpenseId(expenseId);
        return this;
    }

    /**
     * Non-static inner class whose exposed expenseId field Gson writes when it serializes meta.
     */
    private final class ExpenseMeta {
        @Expose
        @SerializedName("expenseId")
        private String expenseId;

        public ExpenseMeta() {
        }

        public final ExpenseMeta setExpenseId(String expenseId) {
            this.expenseId = expenseId;
            return this;
        }
    }
}
