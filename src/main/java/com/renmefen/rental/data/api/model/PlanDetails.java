/*
 * Describes one plan read from JSON: a key, a description text and a list of ApiAdvantage sections
 * under "advantagesSections". Each getter returns the stored value, or null when its key is
 * absent.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PlanDetails {
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("planDescription")
    private String planDescription;
    @Expose
    @SerializedName("advantagesSections")
    private List<ApiAdvantage> advantagesSections;

    public final String getKey() {
        return this.key;
    }

    public final String getPlanDescription() {
        return this.planDescription;
    }

    public final List<ApiAdvantage> getAdvantagesSections() {
        return this.advantagesSections;
    }
}
