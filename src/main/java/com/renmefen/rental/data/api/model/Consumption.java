/*
 * Pairs the allowances that are included with the amounts consumed for deliveries, rental days and
 * kilometres, as six nullable Doubles bound to JSON by Gson. The fields are final, so after
 * construction only the constructors or Gson's reflection set them. The no-argument constructor
 * goes through the mask constructor with every bit set, which gives Gson an all-null starting
 * instance. equals, hashCode and toString cover all six fields in declaration order.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Consumption {

    /**
     * Counts are Doubles, so a JSON value such as 2.5 parses as is, and comparing included with
     * consumed amounts is left to callers.
     */
    @SerializedName("deliveriesIncluded")
    @Expose
    private final Double deliveriesIncluded;
    @SerializedName("rentalDaysIncluded")
    @Expose
    private final Double rentalDaysIncluded;
    @SerializedName("totalDeliveriesConsumed")
    @Expose
    private final Double totalDeliveriesConsumed;
    @SerializedName("totalRentalDaysConsumed")
    @Expose
    private final Double totalRentalDaysConsumed;
    /**
     * Unlike RentalRules, which keeps kmIncluded as a primitive double, this field is boxed, so a
     * missing key stays null instead of 0.0.
     */
    @SerializedName("kmIncluded")
    @Expose
    private final Double kmIncluded;
    @SerializedName("totalKmConsumed")
    @Expose
    private final Double totalKmConsumed;

    /**
     * Stores each argument unchanged, nulls included; nothing here checks that a consumed total
     * stays within its included amount.
     */
    public Consumption(Double deliveriesIncluded, Double rentalDaysIncluded, Double totalDeliveriesConsumed,
                       Double totalRentalDaysConsumed, Double kmIncluded, Double totalKmConsumed) {
        this.deliveriesIncluded = deliveriesIncluded;
        this.rentalDaysIncluded = rentalDaysIncluded;
        this.totalDeliveriesConsumed = totalDeliveriesConsumed;
        this.totalRentalDaysConsumed = totalRentalDaysConsumed;
        this.kmIncluded = kmIncluded;
        this.totalKmConsumed = totalKmConsumed;
    }

    // Each set bit of the mask replaces the matching argument with null
    public Consumption(Double deliveriesIncluded, Double rentalDaysIncluded, Double totalDeliveriesConsumed,
                       Double totalRentalDaysConsumed, Double kmIncluded, Double totalKmConsumed, int mask,
                       DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 1 for deliveriesIncluded to 0x20 for totalKmConsumed.
        // For example, mask 0x30 nulls kmIncluded and totalKmConsumed and keeps the four delivery
        // and day values.
        this((mask & 1) != 0 ? (Double)null : deliveriesIncluded, (mask & 2) != 0 ? (Double)null : rentalDaysIncluded,
                (mask & 4) != 0 ? (Double)null : totalDeliveriesConsumed, (mask & 8) != 0 ? (Double)null : totalRentalDaysConsumed,
                (mask & 0x10) != 0 ? (Double)null : kmIncluded, (mask & 0x20) != 0 ? (Double)null : totalKmConsumed);
    }

    public final Double getDeliveriesIncluded() {
        return deliveriesIncluded;
    }

    public final Double getRentalDaysIncluded() {
        return rentalDaysIncluded;
    }

    public final Double getTotalDeliveriesConsumed() {
        return totalDeliveriesConsumed;
    }

    public final Double getTotalRentalDaysConsumed() {
        return totalRentalDaysConsumed;
    }

    public final Double getKmIncluded() {
        return kmIncluded;
    }

    public final Double getTotalKmConsumed() {
        return totalKmConsumed;
    }

    public Consumption() {
        // Mask 63 (0x3F) sets all six bits, so every field starts null.
        this((Double)null, (Double)null, (Double)null, (Double)null, (Double)null, (Double)null, 63, (DefaultConstructorMarker)null);
    }

    /**
     * Identity returns true. Otherwise the argument must be a Consumption whose six fields all
     * match through Intrinsics.areEqual, with nulls equal only to nulls and values compared by
     * Double.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Consumption) {
                Consumption other = (Consumption)o;
                if (Intrinsics.areEqual((Object)this.deliveriesIncluded, (Object)other.deliveriesIncluded) && Intrinsics.areEqual((Object)this.rentalDaysIncluded, (Object)other.rentalDaysIncluded) && Intrinsics.areEqual((Object)this.totalDeliveriesConsumed, (Object)other.totalDeliveriesConsumed) && Intrinsics.areEqual((Object)this.totalRentalDaysConsumed, (Object)other.totalRentalDaysConsumed) && Intrinsics.areEqual((Object)this.kmIncluded, (Object)other.kmIncluded) && Intrinsics.areEqual((Object)this.totalKmConsumed, (Object)other.totalKmConsumed)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the 31-based fold, in which a null adds 0 and the last field is added without a
     * multiply. An all-null instance hashes to 0, and one with only totalKmConsumed set hashes to
     * that Double's hashCode.
     */
    @Override
    public int hashCode() {
        Double value = this.deliveriesIncluded;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.rentalDaysIncluded;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.totalDeliveriesConsumed;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.totalRentalDaysConsumed;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.kmIncluded;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.totalKmConsumed;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApiConsumption(deliveriesIncluded=" + this.deliveriesIncluded + ", rentalDaysIncluded=" + this.rentalDaysIncluded + ", totalDeliveriesConsumed=" + this.totalDeliveriesConsumed + ", totalRentalDaysConsumed=" + this.totalRentalDaysConsumed + ", kmIncluded=" + this.kmIncluded + ", totalKmConsumed=" + this.totalKmConsumed + ")";
    }

}
