/*
 * Pairs a language key with its offer description text, both read from JSON and exposed through
 * getters; a missing key leaves null.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LanguageOffer {
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("offerDescription")
    private String offerDescription;

    public final String getKey() {
        return this.key;
    }

    public final String getOfferDescription() {
        return this.offerDescription;
    }
}
