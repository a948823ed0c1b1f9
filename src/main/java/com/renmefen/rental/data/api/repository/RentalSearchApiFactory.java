package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.services.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that builds a new RentalSearchApi on every get(). It reads the ApiService from the held
 * provider at each call.
 */
public final class RentalSearchApiFactory implements Factory<RentalSearchApi> {
    private final Provider<ApiService> apiServiceProvider;

    public RentalSearchApiFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public RentalSearchApi get() {
        // Each call creates a separate RentalSearchApi with its own mappers.
        return newInstance(apiServiceProvider);
    }

    public static RentalSearchApi newInstance(Provider<ApiService> apiServiceProvider) {
        return new RentalSearchApi(apiServiceProvider.get());
    }

    public static RentalSearchApiFactory create(Provider<ApiService> apiServiceProvider) {
        return new RentalSearchApiFactory(apiServiceProvider);
    }
}
