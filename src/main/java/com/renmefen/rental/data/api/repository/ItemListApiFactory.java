/*
 * Supplies ItemListApi instances to dependency injection from an ApiService provider. The provider
 * is kept unresolved; every get asks it for a service, so whether calls share one ApiService
 * depends on that provider.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.services.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemListApiFactory implements Factory<ItemListApi> {

    private final Provider<ApiService> apiServiceProvider;

    public ItemListApiFactory(final Provider<ApiService> provider) {
        apiServiceProvider = provider;
    }

    @Override
    public ItemListApi get() {
        return newInstance(apiServiceProvider);
    }

    public static ItemListApi newInstance(final Provider<ApiService> provider) {
        return new ItemListApi(provider.get());
    }

    public static ItemListApiFactory create(final Provider<ApiService> provider) {
        return new ItemListApiFactory(provider);
    }
}
