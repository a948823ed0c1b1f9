/*
 * Holds one add-on read from JSON, with each field filled from the key in its @SerializedName,
 * such as "_id" for the id, and exposed read-only through getters.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AddOn {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("addonType")
    private String addonType;
    @Expose
    @SerializedName("units")
    private double units;
    @Expose
    @SerializedName("price")
    private double price;
    /**
     * Boxed, unlike units and price, so a missing key leaves this null while the primitive fields
     * fall back to 0.0.
     */
    @Expose
    @SerializedName("removeExcessPrice")
    private Double removeExcessPrice;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAddonType() {
        return this.addonType;
    }

    public final double getUnits() {
        return this.units;
    }

    public final double getPrice() {
        return this.price;
    }

    public final Double getRemoveExcessPrice() {
        return this.removeExcessPrice;
    }
}
