/*
 * Holds a rental station read by Gson: an id from _id, a city string, a name, an airport flag, day
 * limits, polygon bounds and a timezone string.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Station {

    @SerializedName("_id")
    @Expose
    private String stationId;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("name")
    @Expose
    private String stationName;
    /**
     * Primitive boolean, so a missing isAirport key reads as false.
     */
    @SerializedName("isAirport")
    @Expose
    private boolean airport;
    /**
     * Boxed, so an absent rentalAdvanceDays or rentalMaxDays gives null, which callers must handle
     * before unboxing.
     */
    @SerializedName("rentalAdvanceDays")
    @Expose
    private Integer rentalAdvanceDays;
    @SerializedName("rentalMaxDays")
    @Expose
    private Integer rentalMaxDays;
    /**
     * Nested Polygon parsed from the bounds object; it is null when the key is missing.
     */
    @SerializedName("bounds")
    @Expose
    private Polygon bounds;
    @SerializedName("timezone")
    @Expose
    private String timezone;

    public final String getStationId() {
        return stationId;
    }

    public final String getCity() {
        return city;
    }

    public final String getStationName() {
        return stationName;
    }

    public final boolean isAirport() {
        return airport;
    }

    public final Integer getRentalAdvanceDays() {
        return rentalAdvanceDays;
    }

    public final Integer getRentalMaxDays() { return rentalMaxDays; }

    public final Polygon getBounds() {
        return bounds;
    }

    public final String getTimezone() {
        return timezone;
    }
}
