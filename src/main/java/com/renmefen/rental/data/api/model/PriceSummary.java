/*
 * Holds a price summary that Gson reads from JSON: a day count, price parts, a discount with its
 * promo code, a delivery fee and a total. It overrides no equals or hashCode, so two summaries
 * compare by identity.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceSummary {
    /**
     * Boxed, so a missing days key gives null and unboxing it throws.
     */
    @SerializedName("days")
    @Expose
    private Integer days;
    @SerializedName("carRentalPrice")
    @Expose
    private Double carRentalPrice;
    /**
     * JSON key spelled extraservicesPrice, lower-case s; Gson needs the exact spelling.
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
    /**
     * Bound to the JSON key discount; promocode, which is kept separately, holds the code string.
     */
    @SerializedName("discount")
    @Expose
    private Double discount;
    @SerializedName("promocode")
    @Expose
    private String promocode;
    @SerializedName("deliveryFeePrice")
    @Expose
    private Double deliveryFeePrice;
    /**
     * Read as delivered from the key total; nothing here sums the parts to check it.
     */
    @SerializedName("total")
    @Expose
    private Double total;

    public Integer getDays() {
        return days;
    }

    public Double getCarRentalPrice() {
        return carRentalPrice;
    }

    public Double getExtraServicesPrice() {
        return extraServicesPrice;
    }

    public Double getInsurancePrice() {
        return insurancePrice;
    }

    public Double getAdditionalDriverPrice() {
        return additionalDriverPrice;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getTotal() {
        return total;
    }

    public Double getDeliveryFeePrice() {
        return deliveryFeePrice;
    }

    public String getPromocode() {
        return promocode;
    }
}
