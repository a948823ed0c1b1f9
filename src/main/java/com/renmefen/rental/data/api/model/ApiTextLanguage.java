/*
 * Pairs a key string with the list of ApiBanner screens stored under it. It is the element type of
 * ApiTextContent's languages list, and nothing here looks entries up.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ApiTextLanguage {

    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("screens")
    private List<ApiBanner> screens;

    /**
     * @return {@link #key}
     */
    public final String getKey() {
        return key;
    }

    /**
     * @return {@link #screens}
     */
    public final List<ApiBanner> getScreens() {
        return screens;
    }
}
