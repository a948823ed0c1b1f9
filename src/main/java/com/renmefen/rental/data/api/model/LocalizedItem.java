/*
 * Holds an id, read from the plain key "id" rather than "_id", and its list of Locale2 entries;
 * the class is not final.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocalizedItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("locales")
    private List<Locale2> locales;

    public String getId() {
        return id;
    }

    public List<Locale2> getLocales() {
        return locales;
    }
}
