/*
 * Groups localized text that Gson reads: a defaultLanguage string and a list of ApiTextLanguage
 * entries, each with its own key and screens. Both getters return the stored values, which are
 * null when their keys are absent.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ApiTextContent {

    @Expose
    @SerializedName("defaultLanguage")
    private String defaultLanguage;
    @Expose
    @SerializedName("languages")
    private List<ApiTextLanguage> languages;

    /**
     * @return {@link #defaultLanguage}
     */
    public final String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * @return {@link #languages}
     */
    public final List<ApiTextLanguage> getLanguages() {
        return languages;
    }

}
