/*
 * Pairs a day count with a list of rates that must not be null. The masked constructor fills
 * defaults, and the no-argument constructor calls it with both defaults on.
 */
package com.renmefen.rental.domain.entity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleRates {
    private int days;
    private List<Rate> rates;

    public VehicleRates(int days, List<Rate> rates) {
        Intrinsics.checkParameterIsNotNull(rates, "rates");
        this.days = days;
        this.rates = rates;
    }

    public VehicleRates(int days, List rates, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 sets days to 0 and bit 2 swaps in an empty list, which keeps a null rates argument
        // away from the non-null check.
        this((defaultsMask & 1) != 0 ? 0 : days, (defaultsMask & 2) != 0 ? CollectionsKt.emptyList() : rates);
    }

    public final int getDays() {
        return this.days;
    }

    public final List<Rate> getRates() {
        return this.rates;
    }

    public VehicleRates() {
        // Mask 3 sets both bits, so the result has 0 days and an empty, read-only rate list.
        this(0, null, 3, null);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VehicleRates) {
                VehicleRates vRates = (VehicleRates) obj;
                if (this.days == vRates.days && Intrinsics.areEqual((Object) this.rates, (Object) vRates.rates)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines days and the list hash with multiplier 31, matching the fields equals compares.
     */
    public final int hashCode() {
        int result = Integer.hashCode(this.days) * 31;
        List<Rate> list = this.rates;
        return result + (list != null ? list.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VRates(days=");
        sb.append(this.days);
        sb.append(", rates=");
        sb.append(this.rates);
        sb.append(")");
        return sb.toString();
    }
}
