/*
 * Gson model of three optional contact strings (phone, website and email), each filled from the
 * key of the same name and returned as read.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a vehicle type's "extraDetails": how to reach its provider.
 */
public final class ApiContactInfo {

    /**
     * Each field stays null when its key is absent, so any subset of contacts can be missing.
     */
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("website")
    private String website;
    @Expose
    @SerializedName("email")
    private String email;

    public final String getPhone() {
        return phone;
    }

    public final String getWebsite() {
        return website;
    }

    public final String getEmail() {
        return email;
    }
}
