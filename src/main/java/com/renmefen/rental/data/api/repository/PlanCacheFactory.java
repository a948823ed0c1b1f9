/*
 * Stateless factory kept as one static instance. Each get() builds a fresh PlanCache, so sharing
 * one cache depends on the scope that holds it.
 */
package com.renmefen.rental.data.api.repository;

import dagger.internal.Factory;

public final class PlanCacheFactory implements Factory<PlanCache> {
    private static final PlanCacheFactory instance = new PlanCacheFactory();

    @Override
    public PlanCache get() {
        return newInstance();
    }

    public static PlanCache newInstance() {
        return new PlanCache();
    }

    public static PlanCacheFactory create() {
        return instance;
    }
}
