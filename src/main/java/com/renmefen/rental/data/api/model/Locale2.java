package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One language variant of a LocalizedItem: the locale key, a label and its value text.
 */
public class Locale2 {
    /**
     * Missing keys leave null. The locale string is kept exactly as sent, with no normalising
     * here.
     */
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("value")
    private String value;

    public String getLocale() {
        return locale;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
