/*
 * Holds localized plan text that Gson reads: a list of PlanDetails under languages and a
 * defaultLanguage string. Both are returned as stored, and no method here picks an entry by
 * language.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ApiLocalizedText {

    @Expose
    @SerializedName("languages")
    private List<PlanDetails> languages;
    @Expose
    @SerializedName("defaultLanguage")
    private String defaultLanguage;

    /**
     * @return A {@link List} of {@link PlanDetails}
     */
    public final List<PlanDetails> getLanguages() {
        return languages;
    }

    /**
     * @return {@link #defaultLanguage}
     */
    public final String getDefaultLanguage() {
        return defaultLanguage;
    }

}
