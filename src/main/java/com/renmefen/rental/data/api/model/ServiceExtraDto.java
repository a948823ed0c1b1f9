/*
 * Gson model of four address strings, compared by value. equals, hashCode and toString all use the
 * same four fields, so two instances read from identical JSON are equal and hash alike, and any
 * null fields match each other.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model of the address block a reservation or a rental status carries under "vehicle"; any
 * absent key leaves its field null.
 */
public final class ServiceExtraDto {

    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("region")
    private String region;
    @Expose
    @SerializedName("postalCode")
    private String postalCode;

    public final String getStreet() {
        return street;
    }

    public final String getCity() {
        return city;
    }

    public final String getRegion() {
        return region;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference short-circuits the four field comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null and for other classes, so both fall through to false.
        if (obj instanceof ServiceExtraDto) {
            ServiceExtraDto other = (ServiceExtraDto) obj;
            // Intrinsics.areEqual is a null-safe equals: two nulls match, and a null never equals
            // a non-null.
            return Intrinsics.areEqual(this.street, other.street) && Intrinsics.areEqual(this.city, other.city) && Intrinsics.areEqual(this.region, other.region) && Intrinsics.areEqual(this.postalCode, other.postalCode);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Works out to h(street)*31^3 + h(city)*31^2 + h(region)*31 + h(postalCode), with null
        // counting as 0 and int overflow wrapping. Example: street "a" (hash 97) with the rest
        // null gives 97*29791 = 2889727, and all-null gives 0.
        int result = (street != null ? street.hashCode() : 0) * 31;
        result = (result + (city != null ? city.hashCode() : 0)) * 31;
        result = (result + (region != null ? region.hashCode() : 0)) * 31;
        return result + (postalCode != null ? postalCode.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields print as the text null, e.g. ServiceExtraDto(street=null, city=...).
        return "ServiceExtraDto(street=" + this.street + ", city=" + this.city + ", region=" + this.region + ", postalCode=" + this.postalCode + ")";
    }
}
