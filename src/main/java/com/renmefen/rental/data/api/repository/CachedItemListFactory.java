/*
 * Supplies CachedItemList to dependency injection: create always returns the one static factory,
 * yet get and newInstance build a new empty CachedItemList on every call.
 */
package com.renmefen.rental.data.api.repository;

import dagger.internal.Factory;

public final class CachedItemListFactory implements Factory<CachedItemList> {

    private static final CachedItemListFactory INSTANCE = new CachedItemListFactory();

    @Override
    public CachedItemList get() {
        return newInstance();
    }

    public static CachedItemList newInstance() {
        return new CachedItemList();
    }

    public static CachedItemListFactory create() {
        return INSTANCE;
    }
}
