/*
 * Stateless factory kept as one static instance. Each get() builds a fresh RentalStatusCache, so
 * sharing one cache depends on the scope that holds it.
 */
package com.renmefen.rental.data.api.repository;

import dagger.internal.Factory;

public final class RentalStatusCacheFactory implements Factory<RentalStatusCache> {
    private static final RentalStatusCacheFactory instance = new RentalStatusCacheFactory();

    @Override
    public RentalStatusCache get() {
        return newInstance();
    }

    public static RentalStatusCache newInstance() {
        return new RentalStatusCache();
    }

    public static RentalStatusCacheFactory create() {
        return instance;
    }
}
