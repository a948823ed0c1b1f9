/*
 * Rate entry with a vehicle type id, a nullable price and a sold-out flag. No constructor or
 * setter in this class assigns them, so an instance made with new keeps null, null and false.
 * Equality and hashing cover all three fields.
 */
package com.renmefen.rental.domain.entity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Rate implements Serializable {

    private String vehicleTypeId;
    private Double price;
    private boolean soldOut;

    public final String getVehicleTypeId() {
        return this.vehicleTypeId;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final boolean isSoldOut() {
        return this.soldOut;
    }

    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof Rate) {
                final Rate rate = (Rate) o;
                // The price is compared with Intrinsics.areEqual, which is null-safe and otherwise
                // uses Double.equals.
                if (Intrinsics.areEqual((Object) this.vehicleTypeId, (Object) rate.vehicleTypeId)
                        && Intrinsics.areEqual((Object) this.price, (Object) rate.price)
                        && this.soldOut == rate.soldOut) return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        final String vehicleType = this.vehicleTypeId;
        final int hashType = (vehicleType != null ? vehicleType.hashCode() : 0) * 31;
        final Double price = this.price;
        final int hashPrice = (hashType + (price != null ? price.hashCode() : 0)) * 31;
        final boolean sold = this.soldOut;
        // For example, a null type, a null price and soldOut true give (0*31+0)*31+1 = 1.
        return hashPrice + (sold ? 1 : 0);
    }

    public String toString() {
        return "Rate(vehicleTypeId=" + this.vehicleTypeId + ", price=" + this.price + ", " +
                "isSoldOut=" + this.soldOut + ")";
    }
}
