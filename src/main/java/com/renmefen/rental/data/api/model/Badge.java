package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a plan badge: its text per language, the default language and the badge color.
 */
public final class Badge {

    /**
     * This is null, not an empty list, when "languages" is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("languages")
    private List<Badge2> languages;
    @Expose
    @SerializedName("defaultLanguage")
    private String defaultLanguage;
    /**
     * The color stays the raw string the API sends; nothing here parses it.
     */
    @Expose
    @SerializedName("color")
    private String color;

    public final List<Badge2> getLanguages() {
        return languages;
    }

    public final String getDefaultLanguage() {
        return defaultLanguage;
    }

    public final String getColor() {
        return color;
    }
}
