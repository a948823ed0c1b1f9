/*
 * Holds one product read from JSON: its id under "_id", an active flag, billing type, info and
 * name text, a price, a private label and an icon URL. The class is non-final and has getters
 * only.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductItem {
    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key is absent.
     */
    @Expose
    @SerializedName("active")
    private Boolean active;
    @Expose
    @SerializedName("billingType")
    private String billingType;
    @Expose
    @SerializedName("info")
    private String info;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("privateLabel")
    private String privateLabel;
    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;

    public String getId() {
        return id;
    }

    public Boolean getActive() {
        return active;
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

    public String getPrivateLabel() {
        return privateLabel;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
