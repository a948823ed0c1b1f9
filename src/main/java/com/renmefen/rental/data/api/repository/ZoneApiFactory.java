package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.services.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that builds a new ZoneApi on every get(). It reads the ApiService from the held provider
 * at each call.
 */
public final class ZoneApiFactory implements Factory<ZoneApi> {
    private final Provider<ApiService> apiServiceProvider;

    public ZoneApiFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ZoneApi get() {
        // Each call creates a separate ZoneApi with its own mappers.
        return newInstance(apiServiceProvider);
    }

    public static ZoneApi newInstance(Provider<ApiService> apiServiceProvider) {
        return new ZoneApi(apiServiceProvider.get());
    }

    public static ZoneApiFactory create(Provider<ApiService> apiServiceProvider) {
        return new ZoneApiFactory(apiServiceProvider);
    }
}
