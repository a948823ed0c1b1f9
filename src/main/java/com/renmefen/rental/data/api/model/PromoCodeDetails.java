/*
 * Gson target for the nested promo-code object, exposing only a name and a description. Each field
 * stays null when its key is absent.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeDetails {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    public String getName() { return name; }

    public String getDescription() { return description; }
}
