/*
 * Holds add-on quantities for a checkout, namely days, deliveries, kilometres and commitment
 * months, each paired with a price, as eight nullable Doubles bound to JSON by Gson. Once built,
 * an instance does not change: either the full constructor sets all eight values, or the
 * no-argument constructor leaves them null for Gson to fill by reflection. equals and hashCode
 * walk every field in the same order and treat nulls safely, so the pair stays consistent for use
 * in sets and as map keys.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutAddons {

    /**
     * Quantities such as days are Doubles like the prices, so fractional JSON numbers parse
     * without error, and callers must convert them if they need a whole count.
     */
    @SerializedName("days")
    @Expose
    private final Double days;
    @SerializedName("daysPrice")
    @Expose
    private final Double daysPrice;
    @SerializedName("deliveries")
    @Expose
    private final Double deliveries;
    @SerializedName("deliveriesPrice")
    @Expose
    private final Double deliveriesPrice;
    @SerializedName("km")
    @Expose
    private final Double km;
    @SerializedName("kmPrice")
    @Expose
    private final Double kmPrice;
    @SerializedName("commitmentMonths")
    @Expose
    private final Double commitmentMonths;
    @SerializedName("commitmentPrice")
    @Expose
    private final Double commitmentPrice;

    /**
     * Stores each argument as given, nulls included, with no range or sign checks.
     */
    public CheckoutAddons(Double days, Double daysPrice, Double deliveries, Double deliveriesPrice, Double km, Double kmPrice, Double commitmentMonths, Double commitmentPrice) {
        this.days = days;
        this.daysPrice = daysPrice;
        this.deliveries = deliveries;
        this.deliveriesPrice = deliveriesPrice;
        this.km = km;
        this.kmPrice = kmPrice;
        this.commitmentMonths = commitmentMonths;
        this.commitmentPrice = commitmentPrice;
    }

    // Each set bit of the mask replaces the matching argument with null
    public CheckoutAddons(Double days, Double daysPrice, Double deliveries, Double deliveriesPrice, Double km, Double kmPrice, Double commitmentMonths, Double commitmentPrice, int mask, DefaultConstructorMarker marker) {
        // Bit 1 stands for days and 0x80 for commitmentPrice, in parameter order. For example,
        // mask 0x0A (2 + 8) nulls daysPrice and deliveriesPrice and keeps the rest.
        this((mask & 1) != 0 ? (Double)null : days, (mask & 2) != 0 ? (Double)null : daysPrice, (mask & 4) != 0 ? (Double)null : deliveries,
                (mask & 8) != 0 ? (Double)null : deliveriesPrice, (mask & 0x10) != 0 ? (Double)null : km,
                (mask & 0x20) != 0 ? (Double)null : kmPrice, (mask & 0x40) != 0 ? (Double)null : commitmentMonths,
                (mask & 0x80) != 0 ? (Double)null : commitmentPrice);
    }

    public final Double getDays() {
        return days;
    }

    public final Double getDaysPrice() {
        return daysPrice;
    }

    public final Double getDeliveries() {
        return deliveries;
    }

    public final Double getDeliveriesPrice() {
        return deliveriesPrice;
    }

    public final Double getKm() {
        return km;
    }

    public final Double getKmPrice() {
        return kmPrice;
    }

    public final Double getCommitmentMonths() {
        return commitmentMonths;
    }

    public final Double getCommitmentPrice() {
        return commitmentPrice;
    }

    /**
     * Mask 255 sets all eight bits, so every field is null until Gson fills the ones present in
     * the JSON.
     */
    public CheckoutAddons() {
        this((Double)null, (Double)null, (Double)null, (Double)null, (Double)null, (Double)null, (Double)null, (Double)null, 255, (DefaultConstructorMarker)null);
    }

    /**
     * Each field goes through Intrinsics.areEqual and so through Double.equals. JSON 1 and 1.0
     * both parse to the same Double and match, but 0.0 and -0.0 do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CheckoutAddons) {
                CheckoutAddons other = (CheckoutAddons)o;
                if (Intrinsics.areEqual((Object)this.days, (Object)other.days) && Intrinsics.areEqual((Object)this.daysPrice, (Object)other.daysPrice) && Intrinsics.areEqual((Object)this.deliveries, (Object)other.deliveries) && Intrinsics.areEqual((Object)this.deliveriesPrice, (Object)other.deliveriesPrice) && Intrinsics.areEqual((Object)this.km, (Object)other.km) && Intrinsics.areEqual((Object)this.kmPrice, (Object)other.kmPrice) && Intrinsics.areEqual((Object)this.commitmentMonths, (Object)other.commitmentMonths) && Intrinsics.areEqual((Object)this.commitmentPrice, (Object)other.commitmentPrice)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * An instance with all fields null hashes to 0. If only commitmentPrice is set, the hash
     * equals commitmentPrice.hashCode(), because the last field is added without a multiply.
     */
    @Override
    public int hashCode() {
        Double value = this.days;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.daysPrice;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.deliveries;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.deliveriesPrice;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.km;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.kmPrice;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.commitmentMonths;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.commitmentPrice;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // commitmentMonths prints under the label months.
        return "ApiCheckoutAddons(days=" + this.days + ", daysPrice=" + this.daysPrice + ", deliveries=" + this.deliveries + ", deliveriesPrice=" + this.deliveriesPrice + ", km=" + this.km + ", kmPrice=" + this.kmPrice + ", months=" + this.commitmentMonths + ", commitmentPrice=" + this.commitmentPrice + ")";
    }


}
