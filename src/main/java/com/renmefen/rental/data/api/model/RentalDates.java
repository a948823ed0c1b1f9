/*
 * Carries a rental's id with its delivery and return dates as read from JSON. It implements
 * Serializable, and its String and Date fields are both serializable, so instances can go through
 * Java object serialization.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class RentalDates implements Serializable {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("deliveryDate")
    private Date deliveryDate;

    @Expose
    @SerializedName("returnDate")
    private Date returnDate;

    public String getId() { return id; }

    public Date getDeliveryDate() { return deliveryDate; }

    public Date getReturnDate() { return returnDate; }
}
