/*
 * Describes one saved payment card read by Gson: two identifiers, alias, brand, card type, expiry
 * month and year, last digits, owner name and nested billing details.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentCard {

    /**
     * Filled from the JSON key _id, while cardId below comes from its own key, so each card
     * carries two separate identifiers.
     */
    @SerializedName("_id")
    @Expose
    private String recordId;
    @SerializedName("cardId")
    @Expose
    private String cardId;
    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("cardType")
    @Expose
    private String cardType;
    /**
     * Expiry parts are boxed Integers and either may be null, so format or compare them only after
     * a null check.
     */
    @SerializedName("expMonth")
    @Expose
    private Integer expMonth;
    @SerializedName("expYear")
    @Expose
    private Integer expYear;
    @SerializedName("cardLastNumbers")
    @Expose
    private String cardLastNumbers;
    @SerializedName("cardOwner")
    @Expose
    private String cardOwner;
    /**
     * Nested object parsed in the same pass; it is null when the billingInfo key is absent.
     */
    @SerializedName("billingInfo")
    @Expose
    private BillingInfo billingInfo;

    public String getRecordId() {
        return recordId;
    }
    public String getCardId() {
        return cardId;
    }
    public String getAlias() {
        return alias;
    }
    public String getBrand() {
        return brand;
    }
    public Integer getExpMonth() {
        return expMonth;
    }
    public Integer getExpYear() {
        return expYear;
    }
    public String getCardLastNumbers() {
        return cardLastNumbers;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public String getCardType() {
        return cardType;
    }

    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

}
