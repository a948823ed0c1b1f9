package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Billing details of a payment card as the API returns them, under the JSON keys that
 * request.BillingInfo sends. The getters carry the PersonDetails slot each key fills: cif as first
 * name, name as last name, address as phone, postalCode as email and city as address.
 */
public class BillingInfo {

    /**
     * The keys must stay equal to those request.BillingInfo sends, or the values come back null.
     */
    @Expose
    @SerializedName("cif")
    private String cif;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("postalCode")
    private String postalCode;
    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Each getter returns the field named in the class comment, not the field of the same name;
     * keep the pairs together when editing.
     */
    public String getFirstName() {
        return cif;
    }

    public String getLastName() {
        return name;
    }

    public String getPhone() {
        return address;
    }

    public String getEmail() {
        return postalCode;
    }

    public String getAddress() {
        return city;
    }
}
