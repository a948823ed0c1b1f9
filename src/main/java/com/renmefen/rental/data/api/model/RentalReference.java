/*
 * Wraps a single string read from the JSON key "rental", which is null when the key is absent.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RentalReference {

    @Expose
    @SerializedName("rental")
    private String rental;

    public String getRental() { return this.rental; }
}
