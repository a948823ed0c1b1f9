/*
 * Holds the details attached to an ApiError under its jse_info key: a list of city names, a
 * minimum rental period in minutes, a list of TimeRange service-hour entries and an operation
 * string. All fields are final and set only through the constructors or by Gson. Equals, hashCode
 * and toString cover all four fields, so instances behave as values.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorInfo {
    @SerializedName("cities")
    @Expose
    private final List<String> cities;
    /**
     * Boxed Integer, so a missing key stays null rather than 0.
     */
    @SerializedName("MINIMUM_RENTAL_PERIOD_IN_MINUTES")
    @Expose
    private final Integer minimumRentalMinutes;
    /**
     * Filled from the JSON key "serviceHours".
     */
    @SerializedName("serviceHours")
    @Expose
    private final List<TimeRange> hourRanges;
    @SerializedName("operation")
    @Expose
    private final String operation;

    public final List<TimeRange> getHourRanges() {
        return this.hourRanges;
    }

    public final Integer getMinimumRentalMinutes() {
        return this.minimumRentalMinutes;
    }

    public final List<String> getCities() {
        return this.cities;
    }

    public final String getOperation() {
        return this.operation;
    }

    public ApiErrorInfo(List<String> cities, Integer minimumRentalMinutes, List<TimeRange> hourRanges, String operation) {
        this.cities = cities;
        this.minimumRentalMinutes = minimumRentalMinutes;
        this.hourRanges = hourRanges;
        this.operation = operation;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
    public ApiErrorInfo(List cities, Integer minimumRentalMinutes, List hourRanges, String operation, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) null : cities, (mask & 2) != 0 ? (Integer) null : minimumRentalMinutes,
                (mask & 4) != 0 ? (List) null : hourRanges, (mask & 8) != 0 ? (String) null : operation);
    }

    /**
     * All four mask bits are set (15), so every field starts null and Gson can then fill the final
     * fields by reflection.
     */
    public ApiErrorInfo() {
        this(null, null, null, null, 15, null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApiErrorInfo) {
                ApiErrorInfo that = (ApiErrorInfo) other;
                // Lists are compared with List.equals, so cities and hourRanges match only when
                // they hold equal elements in the same order, and hourRanges compares its elements
                // with TimeRange's equals.
                if (Intrinsics.areEqual(this.cities, that.cities) && Intrinsics.areEqual(this.minimumRentalMinutes, that.minimumRentalMinutes) && Intrinsics.areEqual(this.hourRanges, that.hourRanges) && Intrinsics.areEqual((Object) this.operation, (Object) that.operation)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List list = this.cities;
        int operationHash = 0;
        // Uses the same 31-multiplier chain as ApiError; for example, cities null, minimum 30,
        // hourRanges null and operation null give ((0*31+30)*31+0)*31+0 = 28830.
        int result = ((list != null) ? list.hashCode() : 0) * 31;
        Integer minimum = this.minimumRentalMinutes;
        result = (result + ((minimum != null) ? minimum.hashCode() : 0)) * 31;
        list = this.hourRanges;
        result = (result + ((list != null) ? list.hashCode() : 0)) * 31;
        String op = this.operation;
        if (op != null) {
            operationHash = op.hashCode();
        }

        return result + operationHash;
    }

    public String toString() {
        return "ApiErrorInfo(cities=" + this.cities + ", minimunRentalMinutes=" + this.minimumRentalMinutes + ", hourRanges=" + this.hourRanges + ", operation=" + this.operation + ")";
    }
}
