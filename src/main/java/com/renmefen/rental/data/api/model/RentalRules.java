/*
 * Holds the rental limits and extra prices that Gson reads from JSON. Some values are boxed and
 * others primitive, so an absent key yields null for the boxed values but 0 for kmIncluded,
 * extraKmPrice and minimumAdvanceMinutesToCreateRental.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RentalRules {

    @SerializedName("deliveriesIncluded")
    @Expose
    private Double deliveriesIncluded;
    @SerializedName("rentalDaysIncluded")
    @Expose
    private Double rentalDaysIncluded;
    /**
     * Primitive double, so a missing kmIncluded key leaves 0.0 and zero cannot be told apart from
     * absent.
     */
    @SerializedName("kmIncluded")
    @Expose
    private double kmIncluded;
    @SerializedName("extraDeliveryPrice")
    @Expose
    private Double extraDeliveryPrice;
    @SerializedName("extraRentalDayPrice")
    @Expose
    private Double extraRentalDayPrice;
    /**
     * Primitive like kmIncluded, so an absent key reads as a price of 0.0.
     */
    @SerializedName("extraKmPrice")
    @Expose
    private double extraKmPrice;
    /**
     * Primitive int that defaults to 0 when the key is absent, which means no advance limit is
     * applied to that value.
     */
    @SerializedName("minimumAdvanceMinutesToCreateRental")
    @Expose
    private int minimumAdvanceMinutesToCreateRental;

    public final Double getDeliveriesIncluded() {
        return deliveriesIncluded;
    }

    public final Double getRentalDaysIncluded() {
        return rentalDaysIncluded;
    }

    public final double getKmIncluded() {
        return kmIncluded;
    }

    public final Double getExtraDeliveryPrice() {
        return extraDeliveryPrice;
    }

    public final Double getExtraRentalDayPrice() {
        return extraRentalDayPrice;
    }

    public final double getExtraKmPrice() {
        return extraKmPrice;
    }

    public final int getMinimumAdvanceMinutesToCreateRental() {
        return minimumAdvanceMinutesToCreateRental;
    }

}
