/*
 * Keeps a city list and plan summary lists keyed by string in memory. It is marked @Singleton, so
 * one instance is shared within its scope. Entries have no expiry and stay until overwritten.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.domain.entity.City;
import com.renmefen.rental.domain.entity.PlanSummary;
import com.renmefen.rental.domain.entity.SubscriptionPlanItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

@Singleton
public final class PlanCache {
    /**
     * Null until setCachedItems is first called.
     */
    private List<City> cachedItems;
    private final Map<String, List<PlanSummary>> plansByKey;
    private final Map<String, List<SubscriptionPlanItem>> itemsByKey;

    @Inject
    public PlanCache() {
        this.plansByKey = new LinkedHashMap<>();
        this.itemsByKey = new LinkedHashMap<>();
    }

    public final List<City> getCachedItems() {
        return this.cachedItems;
    }

    public final void setCachedItems(List<City> items) {
        this.cachedItems = items;
    }

    public final List<PlanSummary> getPlans(String key) {
        // A missing key is stored under the empty string
        if (key == null) {
            key = "";
        }

        // A null result means nothing was stored for the key. For example, getPlans(null) and
        // getPlans("") read the same entry.
        return this.plansByKey.get(key);
    }

    public final List<PlanSummary> putPlans(String key, List<PlanSummary> plans) {
        Intrinsics.checkParameterIsNotNull(plans, "plans");
        if (key == null) {
            key = "";
        }

        // Returns the list previously stored under the key, or null on the first put. A null key
        // overwrites the entry stored under the empty string.
        return this.plansByKey.put(key, plans);
    }
}
