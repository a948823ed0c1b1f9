/*
 * Gson model of one banner entry, filled from the JSON keys named on its fields. Each getter
 * returns the stored value unchanged, with no defaults or checks.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One screen of a tutorial text in one language; the flags read as false when absent.
 */
public final class ApiBanner {

    /**
     * The three String fields stay null when their key is missing, so callers may get null from
     * any of them.
     */
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("subtitle")
    private String subtitle;
    @Expose
    @SerializedName("featured")
    private boolean featured;
    @Expose
    @SerializedName("visible")
    private boolean visible;

    public final String getImage() {
        return image;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final boolean getFeatured() {
        return featured;
    }

    public final boolean getVisible() {
        return visible;
    }
}
