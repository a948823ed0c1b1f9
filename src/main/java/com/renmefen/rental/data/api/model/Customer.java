/*
 * Holds a customer record from JSON: a record id taken from the _id key, a user string, a list of
 * saved payment cards and a default card string.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Customer {

    @SerializedName("_id")
    @Expose
    private String customerId;
    @SerializedName("user")
    @Expose
    private String user;
    /**
     * Absent cards key leaves null, not an empty list, so iterate only after a null check.
     */
    @SerializedName("cards")
    @Expose
    private List<PaymentCard> cards = null;
    /**
     * Stored as a plain string; nothing here looks it up in cards, so a match must be found by the
     * caller.
     */
    @SerializedName("defaultCard")
    @Expose
    private String defaultCard;

    public List<PaymentCard> getCards() {
        return cards;
    }

    public String getUser() {
        return user;
    }

    public String getCustomerId() { return customerId; }

    public String getDefaultCard() {
        return defaultCard;
    }
}
