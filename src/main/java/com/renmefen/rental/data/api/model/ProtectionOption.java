/*
 * Holds one protection option read from JSON, exposed through getters only: an id under "_id",
 * billing type, info and name text, a policy URL, and four amounts for price, maximum price,
 * deposit and franchise.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProtectionOption {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("billingType")
    private String billingType;
    @Expose
    @SerializedName("info")
    private String info;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * All four money fields are boxed Doubles, so each can be null when its key is absent, and
     * callers that unbox them must check for null first.
     */
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("maxPrice")
    private Double maxPrice;
    @Expose
    @SerializedName("policyUrl")
    private String policyUrl;
    @Expose
    @SerializedName("depositAmount")
    private Double depositAmount;
    @Expose
    @SerializedName("franchiseAmount")
    private Double franchiseAmount;

    public String getId() {
        return id;
    }

    public String getBillingType() {
        return billingType;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public Double getDepositAmount() {
        return depositAmount;
    }

    public Double getFranchiseAmount() {
        return franchiseAmount;
    }
}
