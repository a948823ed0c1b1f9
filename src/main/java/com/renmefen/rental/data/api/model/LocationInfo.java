/*
 * Describes one place and time, as Reservation uses for its delivery and return entries: a Date, a
 * zone, address text with title and subtitle, a latLng array, a place id and an address-history
 * string. Fields are final and set by a constructor or by Gson, and only date and address have
 * getters.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationInfo {
    @Expose
    @SerializedName("date")
    private final Date date;
    @Expose
    @SerializedName("zone")
    private final String zone;
    @Expose
    @SerializedName("address")
    private final String address;
    @Expose
    @SerializedName("addressTitle")
    private final String addressTitle;
    @Expose
    @SerializedName("addressSubtitle")
    private final String addressSubtitle;
    /**
     * Kept as the array passed in or parsed; nothing here checks that it holds two values.
     */
    @Expose
    @SerializedName("latLng")
    private final Double[] latLng;
    @Expose
    @SerializedName("placeId")
    private final String placeId;
    /**
     * Read from the all-lowercase key "addresshistory".
     */
    @Expose
    @SerializedName("addresshistory")
    private final String addressHistory;

    public final Date getDate() {
        return this.date;
    }

    public final String getAddress() {
        return this.address;
    }

    public LocationInfo(Date date, String zone, String address, String addressTitle, String addressSubtitle, Double[] latLng, String placeId, String addressHistory) {
        this.date = date;
        this.zone = zone;
        this.address = address;
        this.addressTitle = addressTitle;
        this.addressSubtitle = addressSubtitle;
        this.latLng = latLng;
        this.placeId = placeId;
        this.addressHistory = addressHistory;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching optional argument with null.
    public LocationInfo(Date date, String zone, String address, String addressTitle, String addressSubtitle, Double[] latLng, String placeId, String addressHistory, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 32 are never tested, so date, zone and latLng always pass through
        // unchanged; for example, mask 4|64 = 68 clears only address and placeId.
        this(date, zone, (mask & 4) != 0 ? (String) null : address, (mask & 8) != 0 ? (String) null : addressTitle,
                (mask & 16) != 0 ? (String) null : addressSubtitle, latLng, (mask & 64) != 0 ? (String) null : placeId,
                (mask & 128) != 0 ? (String) null : addressHistory);
    }
}
