/*
 * Carries a checkout price breakdown that Gson builds from JSON: day counts, a total, the separate
 * price parts, a promo code with its discount, and an optional nested subscription breakdown.
 * Every field is a nullable boxed value, so a key missing from the payload stays null and callers
 * must check before unboxing. The outer class declares no constructor and no setters, so only
 * Gson's reflection fills its fields. equals, hashCode and toString cover all twelve fields and
 * recurse into Subscription, so two instances match only when each field, nested ones included, is
 * equal or null on both sides.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Checkout {

    @SerializedName("rentalDays")
    @Expose
    private Integer rentalDays;
    /**
     * Bound to the JSON key days, not totalDays; the field can be renamed freely, but changing the
     * annotation stops the value from parsing.
     */
    @SerializedName("days")
    @Expose
    private Integer totalDays;
    /**
     * Bound to the JSON key total.
     */
    @SerializedName("total")
    @Expose
    private Double totalPrice;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Filled from the JSON key carRentalPrice.
     */
    @SerializedName("carRentalPrice")
    @Expose
    private Double rentalPrice;
    /**
     * The key is spelled extraservicesPrice with a lower-case s, and Gson matches serialized names
     * exactly, so that spelling must stay.
     */
    @SerializedName("extraservicesPrice")
    @Expose
    private Double extraServicesPrice;
    @SerializedName("insurancePrice")
    @Expose
    private Double insurancePrice;
    @SerializedName("additionalDriverPrice")
    @Expose
    private Double additionalDriverPrice;
    @SerializedName("deliveryFeePrice")
    @Expose
    private Double deliveryFeePrice;
    /**
     * Bound to the JSON key discount rather than promocodeDiscount.
     */
    @SerializedName("discount")
    @Expose
    private Double promocodeDiscount;
    @SerializedName("promocode")
    @Expose
    private String promocode;
    /**
     * Nested object that stays null when the response has no subscription key.
     */
    @SerializedName("subscription")
    @Expose
    private Subscription subscription;

    /**
     * Returns the boxed value as parsed, so auto-unboxing a null result into int throws
     * NullPointerException.
     */
    public final Integer getRentalDays() {
        return rentalDays;
    }

    public final Integer getTotalDays() {
        return totalDays;
    }

    public final Double getTotalPrice() {
        return totalPrice;
    }

    public final String getType() {
        return type;
    }

    public final Double getRentalPrice() {
        return rentalPrice;
    }

    public final Double getExtraServicesPrice() {
        return extraServicesPrice;
    }

    public final Double getInsurancePrice() {
        return insurancePrice;
    }

    public final Double getAdditionalDriverPrice() {
        return additionalDriverPrice;
    }

    public final Double getDeliveryFeePrice() {
        return deliveryFeePrice;
    }

    public final Double getPromocodeDiscount() {
        return promocodeDiscount;
    }

    public final String getPromocode() {
        return promocode;
    }

    public final Subscription getSubscription() {
        return subscription;
    }

    /**
     * Identity returns true at once. Otherwise the argument must be a Checkout whose twelve fields
     * each compare through Intrinsics.areEqual, which treats two nulls as equal and else calls
     * equals. Doubles therefore compare with Double.equals, so 0.0 and -0.0 differ while NaN
     * matches NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Checkout) {
                Checkout other = (Checkout)o;
                if (Intrinsics.areEqual(this.rentalDays, other.rentalDays) && Intrinsics.areEqual(this.totalDays, other.totalDays) && Intrinsics.areEqual((Object)this.totalPrice, (Object)other.totalPrice) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual((Object)this.rentalPrice, (Object)other.rentalPrice) && Intrinsics.areEqual((Object)this.extraServicesPrice, (Object)other.extraServicesPrice) && Intrinsics.areEqual((Object)this.insurancePrice, (Object)other.insurancePrice) && Intrinsics.areEqual((Object)this.additionalDriverPrice, (Object)other.additionalDriverPrice) && Intrinsics.areEqual((Object)this.deliveryFeePrice, (Object)other.deliveryFeePrice) && Intrinsics.areEqual((Object)this.promocodeDiscount, (Object)other.promocodeDiscount) && Intrinsics.areEqual(this.promocode, other.promocode) && Intrinsics.areEqual(this.subscription, other.subscription)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in declaration order with the multiply-by-31 scheme, and a null field adds
     * 0, which keeps the result consistent with equals. An instance with all twelve fields null
     * hashes to 0. If only subscription is set, the result is subscription.hashCode(), because the
     * last field is added without a final multiply.
     */
    @Override
    public int hashCode() {
        Integer integerValue = this.rentalDays;
        // The first field's hash is multiplied by 31 before anything is added. Each later line
        // adds its field and then multiplies, except the last.
        int result = (integerValue != null ? integerValue.hashCode() : 0) * 31;
        integerValue = this.totalDays;
        result = (result + (integerValue != null ? integerValue.hashCode() : 0)) * 31;
        Double doubleValue = this.totalPrice;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        String stringValue = this.type;
        result = (result + (stringValue != null ? stringValue.hashCode() : 0)) * 31;
        doubleValue = this.rentalPrice;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        doubleValue = this.extraServicesPrice;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        doubleValue = this.insurancePrice;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        doubleValue = this.additionalDriverPrice;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        doubleValue = this.deliveryFeePrice;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        doubleValue = this.promocodeDiscount;
        result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
        stringValue = this.promocode;
        result = (result + (stringValue != null ? stringValue.hashCode() : 0)) * 31;
        Subscription subscriptionValue = this.subscription;
        return result + (subscriptionValue != null ? subscriptionValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Builds a debug string of all twelve fields; a null prints as the text null, and nested
        // Subscription text comes from its own toString.
        return "ApiCheckoutV2(rentalDays=" + this.rentalDays + ", totalDays=" + this.totalDays + ", totalPrice=" + this.totalPrice + ", type=" + this.type + ", rentalPrice=" + this.rentalPrice + ", extraServicesPrice=" + this.extraServicesPrice + ", insurancePrice=" + this.insurancePrice + ", additionalDriverPrice=" + this.additionalDriverPrice + ", deliveryFeePrice=" + this.deliveryFeePrice + ", promocodeDiscount=" + this.promocodeDiscount + ", promocode=" + this.promocode + ", subscriptionCheckout=" + this.subscription + ")";
    }

    /**
     * Nine nullable final fields describe subscription usage within a checkout: day and delivery
     * counts, prices for extra days and deliveries, the extra services price and a total. Gson can
     * create it through the no-argument constructor and then set the final fields by reflection.
     */
    public static final class Subscription {

        @SerializedName("days")
        @Expose
        private final Integer days;
        @SerializedName("daysConsumed")
        @Expose
        private final Integer daysConsumed;
        @SerializedName("extraDaysConsumed")
        @Expose
        private final Integer extraDaysConsumed;
        @SerializedName("extraDaysConsumedPrice")
        @Expose
        private final Double extraDaysConsumedPrice;
        @SerializedName("deliveriesConsumed")
        @Expose
        private final Integer deliveriesConsumed;
        @SerializedName("extraDeliveriesConsumed")
        @Expose
        private final Integer extraDeliveriesConsumed;
        @SerializedName("extraDeliveriesTotalPrice")
        @Expose
        private final Double extraDeliveriesTotalPrice;
        /**
         * Uses the same JSON key, extraservicesPrice, as the outer class, so each level reads its
         * own value from its own object.
         */
        @SerializedName("extraservicesPrice")
        @Expose
        private final Double extraServicesPrice;
        @SerializedName("total")
        @Expose
        private final Double total;

        /**
         * Assigns all nine fields directly, and any of them may be null.
         */
        public Subscription(Integer days, Integer daysConsumed, Integer extraDaysConsumed, Double extraDaysConsumedPrice,
                            Integer deliveriesConsumed, Integer extraDeliveriesConsumed, Double extraDeliveriesTotalPrice,
                            Double extraServicesPrice, Double total) {
            this.days = days;
            this.daysConsumed = daysConsumed;
            this.extraDaysConsumed = extraDaysConsumed;
            this.extraDaysConsumedPrice = extraDaysConsumedPrice;
            this.deliveriesConsumed = deliveriesConsumed;
            this.extraDeliveriesConsumed = extraDeliveriesConsumed;
            this.extraDeliveriesTotalPrice = extraDeliveriesTotalPrice;
            this.extraServicesPrice = extraServicesPrice;
            this.total = total;
        }

        // Each set bit of the mask replaces the matching argument with null
        public Subscription(Integer days, Integer daysConsumed, Integer extraDaysConsumed, Double extraDaysConsumedPrice,
                            Integer deliveriesConsumed, Integer extraDeliveriesConsumed, Double extraDeliveriesTotalPrice,
                            Double extraServicesPrice, Double total, int mask, DefaultConstructorMarker marker) {
            // Bits follow parameter order, from 1 for days up to 0x100 for total. For example,
            // mask 0x101 nulls days and total and keeps the other seven arguments. The marker
            // argument is ignored.
            this((mask & 1) != 0 ? (Integer)null : days, (mask & 2) != 0 ? (Integer)null : daysConsumed,
                    (mask & 4) != 0 ? (Integer)null : extraDaysConsumed, (mask & 8) != 0 ? (Double)null : extraDaysConsumedPrice,
                    (mask & 0x10) != 0 ? (Integer)null : deliveriesConsumed, (mask & 0x20) != 0 ? (Integer)null : extraDeliveriesConsumed,
                    (mask & 0x40) != 0 ? (Double)null : extraDeliveriesTotalPrice, (mask & 0x80) != 0 ? (Double)null : extraServicesPrice,
                    (mask & 0x100) != 0 ? (Double)null : total);
        }

        public final Integer getDaysConsumed() {
            return daysConsumed;
        }

        public final Integer getExtraDaysConsumed() {
            return extraDaysConsumed;
        }

        public final Double getExtraDaysConsumedPrice() {
            return extraDaysConsumedPrice;
        }

        public final Integer getDeliveriesConsumed() {
            return deliveriesConsumed;
        }

        public final Integer getExtraDeliveriesConsumed() {
            return extraDeliveriesConsumed;
        }

        public final Double getExtraDeliveriesTotalPrice() {
            return extraDeliveriesTotalPrice;
        }

        public final Double getExtraServicesPrice() {
            return extraServicesPrice;
        }

        public final Double getTotal() {
            return total;
        }

        /**
         * Mask 511 (0x1FF) sets all nine bits, so every field starts null and the explicit null
         * arguments make no difference.
         */
        public Subscription() {
            this((Integer)null, (Integer)null, (Integer)null, (Double)null, (Integer)null, (Integer)null, (Double)null, (Double)null, (Double)null, 511, (DefaultConstructorMarker)null);
        }

        /**
         * Uses the same identity check, type check and null-safe comparison as the outer equals,
         * applied to all nine fields including days.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof com.renmefen.rental.data.api.model.Checkout.Subscription) {
                    com.renmefen.rental.data.api.model.Checkout.Subscription other = (com.renmefen.rental.data.api.model.Checkout.Subscription)o;
                    if (Intrinsics.areEqual(this.days, other.days) && Intrinsics.areEqual(this.daysConsumed, other.daysConsumed) && Intrinsics.areEqual(this.extraDaysConsumed, other.extraDaysConsumed) && Intrinsics.areEqual((Object)this.extraDaysConsumedPrice, (Object)other.extraDaysConsumedPrice) && Intrinsics.areEqual(this.deliveriesConsumed, other.deliveriesConsumed) && Intrinsics.areEqual(this.extraDeliveriesConsumed, other.extraDeliveriesConsumed) && Intrinsics.areEqual((Object)this.extraDeliveriesTotalPrice, (Object)other.extraDeliveriesTotalPrice) && Intrinsics.areEqual((Object)this.extraServicesPrice, (Object)other.extraServicesPrice) && Intrinsics.areEqual((Object)this.total, (Object)other.total)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Uses the same 31-based fold over the nine fields; an instance from the no-argument
         * constructor hashes to 0.
         */
        @Override
        public int hashCode() {
            Integer integerValue = this.days;
            int result = (integerValue != null ? integerValue.hashCode() : 0) * 31;
            integerValue = this.daysConsumed;
            result = (result + (integerValue != null ? integerValue.hashCode() : 0)) * 31;
            integerValue = this.extraDaysConsumed;
            result = (result + (integerValue != null ? integerValue.hashCode() : 0)) * 31;
            Double doubleValue = this.extraDaysConsumedPrice;
            result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
            integerValue = this.deliveriesConsumed;
            result = (result + (integerValue != null ? integerValue.hashCode() : 0)) * 31;
            integerValue = this.extraDeliveriesConsumed;
            result = (result + (integerValue != null ? integerValue.hashCode() : 0)) * 31;
            doubleValue = this.extraDeliveriesTotalPrice;
            result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
            doubleValue = this.extraServicesPrice;
            result = (result + (doubleValue != null ? doubleValue.hashCode() : 0)) * 31;
            doubleValue = this.total;
            return result + (doubleValue != null ? doubleValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Logs show extraDaysConsumedPrice, extraDeliveriesTotalPrice and total under the
            // labels extraDaysTotalPrice, extraDeliveriesPrice and totalPrice.
            return "SubscriptionCheckout(days=" + this.days + ", daysConsumed=" + this.daysConsumed + ", extraDaysConsumed=" + this.extraDaysConsumed + ", extraDaysTotalPrice=" + this.extraDaysConsumedPrice + ", deliveriesConsumed=" + this.deliveriesConsumed + ", extraDeliveriesConsumed=" + this.extraDeliveriesConsumed + ", extraDeliveriesPrice=" + this.extraDeliveriesTotalPrice + ", extraServicesPrice=" + this.extraServicesPrice + ", totalPrice=" + this.total + ")";
        }

    }
}
