/*
 * Factory that builds a new RentalApi on every get(). It reads the ApiService from the held
 * provider at each call.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.services.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalApiFactory implements Factory<RentalApi> {
    private final Provider<ApiService> apiServiceProvider;

    public RentalApiFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public RentalApi get() {
        // Each call creates a separate RentalApi with its own set of mappers.
        return newInstance(apiServiceProvider);
    }

    public static RentalApi newInstance(Provider<ApiService> apiServiceProvider) {
        return new RentalApi(apiServiceProvider.get());
    }

    public static RentalApiFactory create(Provider<ApiService> apiServiceProvider) {
        return new RentalApiFactory(apiServiceProvider);
    }
}
