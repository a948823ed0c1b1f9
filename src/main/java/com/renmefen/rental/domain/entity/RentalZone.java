/*
 * Describes a rental zone by identifier, name, city, booking-window limits, an airport flag and a
 * time zone, plus an optional list of boundaries attached after construction. Equality, hash code
 * and text form all use the seven constructor values and leave boundaries out, so two zones whose
 * boundaries differ but whose other fields match compare equal.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RentalZone implements Serializable {
    private final String id;
    private final String name;
    private final String city;
    /**
     * Boxed, so either day limit can be null when the zone sets none.
     */
    private final Integer rentalAdvanceDays;
    private final Integer rentalMaxDays;
    private final boolean airport;
    private final String timeZone;
    /**
     * Each inner list is a sequence of coordinate arrays; this is the only mutable field and stays
     * null until setBoundaries runs.
     */
    private List<? extends List<Double[]>> boundaries;

    public RentalZone(String id, String name, String city, Integer rentalAdvanceDays, Integer rentalMaxDays, boolean airport, String timeZone) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(city, "city");
        this.id = id;
        this.name = name;
        this.city = city;
        this.rentalAdvanceDays = rentalAdvanceDays;
        this.rentalMaxDays = rentalMaxDays;
        this.airport = airport;
        this.timeZone = timeZone;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCity() {
        return this.city;
    }

    public final Integer getRentalAdvanceDays() {
        return this.rentalAdvanceDays;
    }



    public final Integer getRentalMaxDays() {
        return this.rentalMaxDays;
    }



    public final boolean isAirport() {
        return this.airport;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    /**
     * Casts through a raw List to drop the wildcard; no copy is made, so the caller gets the
     * stored list itself.
     */
    public final List<List<Double[]>> getBoundaries() {
        return (List<List<Double[]>>) (List) this.boundaries;
    }

    public final void setBoundaries(List<? extends List<Double[]>> list) {
        this.boundaries = list;
    }

    /**
     * Compares the seven constructor fields with null-safe equality; boundaries are ignored.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RentalZone) {
                RentalZone zone = (RentalZone) obj;
                if (Intrinsics.areEqual((Object) this.id, (Object) zone.id) && Intrinsics.areEqual((Object) this.name, (Object) zone.name) && Intrinsics.areEqual((Object) this.city, (Object) zone.city) && Intrinsics.areEqual(this.rentalAdvanceDays, zone.rentalAdvanceDays) && Intrinsics.areEqual(this.rentalMaxDays, zone.rentalMaxDays) && this.airport == zone.airport && Intrinsics.areEqual((Object) this.timeZone, (Object) zone.timeZone)) {

                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the same fields equals uses with multiplier 31, so equal zones hash alike; null fields
     * add 0, the airport flag adds 1 or 0, and int overflow wraps silently.
     */
    public final int hashCode() {
        String id = this.id;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String city = this.city;
        result = (result + (city != null ? city.hashCode() : 0)) * 31;
        Integer advanceDays = this.rentalAdvanceDays;
        result = (result + (advanceDays != null ? advanceDays.hashCode() : 0)) * 31;
        Integer maxDays = this.rentalMaxDays;
        result = (result + (maxDays != null ? maxDays.hashCode() : 0)) * 31;
        // Example: with every earlier term 0, an airport zone reaches 31 here before the time zone
        // hash is added.
        result = (result + (this.airport ? 1 : 0)) * 31;
        String timeZone = this.timeZone;
        return result + (timeZone != null ? timeZone.hashCode() : 0);
    }

    /**
     * Prints under the label Zone and omits boundaries.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Zone(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", rentalAdvanceDays=");
        sb.append(this.rentalAdvanceDays);
        sb.append(", rentalMaxDays=");
        sb.append(this.rentalMaxDays);
        sb.append(", isAirport=");
        sb.append(this.airport);
        sb.append(", timeZone=");
        sb.append(this.timeZone);
        sb.append(")");
        return sb.toString();
    }
}
