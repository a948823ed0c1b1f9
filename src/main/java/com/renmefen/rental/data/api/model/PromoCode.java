/*
 * Gson target for a promo-code JSON object: an expiry date, text, the code itself, a nested
 * PromoCodeDetails under "promocode" and an optional credit amount. It declares no equals or
 * hashCode, so two instances are equal only when they are the same object.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PromoCode {

    @Expose
    @SerializedName("expirationDate")
    private Date expirationDate;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("promoType")
    private String promoType;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("promocode")
    private PromoCodeDetails promocode;

    /**
     * Boxed, so null means the "credit" key was missing or null.
     */
    @Expose
    @SerializedName("credit")
    private Double credit;

    public String getCode() { return code; }

    public String getDescription() { return description; }

    public Date getExpirationDate() { return expirationDate; }

    public PromoCodeDetails getPromocode() { return promocode; }

    public String getPromoType() { return promoType; }

    public Double getCredit() { return credit; }
}
