/*
 * Holds four string lists read from JSON under transmission, seats, fuelType and year. Seats and
 * year are kept as strings, not numbers, and a missing key leaves its list null; each getter
 * returns the stored list as it is.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VehicleFilters {
    @Expose
    @SerializedName("transmission")
    private List<String> transmission;
    @Expose
    @SerializedName("seats")
    private List<String> seats;
    @Expose
    @SerializedName("fuelType")
    private List<String> fuelType;
    @Expose
    @SerializedName("year")
    private List<String> year;

    public final List<String> getTransmission() {
        return this.transmission;
    }

    public final List<String> getSeats() {
        return this.seats;
    }

    public final List<String> getFuelType() {
        return this.fuelType;
    }

    public final List<String> getYear() {
        return this.year;
    }
}
