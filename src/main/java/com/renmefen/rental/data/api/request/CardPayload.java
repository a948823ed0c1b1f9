/*
 * Serializable Gson request body for a card: an alias, a card type and a nested BillingInfo
 * object.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardPayload implements Serializable {

    @Expose
    @SerializedName("alias")
    private String alias;
    @Expose
    @SerializedName("cardType")
    private String cardType;
    @Expose
    @SerializedName("billingInfo")
    private BillingInfo billingInfo;

    public CardPayload(String alias,String cardType,BillingInfo billingInfo) {
        this.alias=alias;
        // The type is upper-cased, so visa becomes VISA. A null cardType throws
        // NullPointerException here.
        this.cardType=cardType.toUpperCase();
        this.billingInfo=billingInfo;
    }
}
