/*
 * Wraps the JSON "languages" array as LanguageOffer entries; the getter returns the stored list,
 * or null if the key was absent.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LanguageList {
    @Expose
    @SerializedName("languages")
    private List<LanguageOffer> languages;

    public final List<LanguageOffer> getLanguages() {
        return this.languages;
    }
}
