/*
 * Holds a key and its badge text, which Gson reads from the keys key and badgeText; either getter
 * may return null.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Badge2 {
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("badgeText")
    @Expose
    private String badgeText;

    public final String getKey() {
        return key;
    }

    public final String getBadgeText() {
        return badgeText;
    }

}
