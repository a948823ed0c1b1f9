/*
 * Gson request body grouping five billing strings, set once in the constructor. Nothing is
 * validated, so null values reach serialization, and Gson omits them by default.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingInfo {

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

    public BillingInfo(String cif,String name,String address,String postalCode,String city){
        this.cif=cif;
        this.name=name;
        this.address=address;
        this.postalCode=postalCode;
        this.city=city;
    }
}
