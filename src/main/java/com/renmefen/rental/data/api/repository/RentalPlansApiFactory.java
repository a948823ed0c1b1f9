/*
 * Factory that builds a new RentalPlansApi on every get(). It reads the ApiService from the held
 * provider at each call.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.services.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalPlansApiFactory implements Factory<RentalPlansApi> {
    private final Provider<ApiService> apiServiceProvider;

    public RentalPlansApiFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public RentalPlansApi get() {
        // Each call resolves the provider again, so instances are not shared between calls.
        return newInstance(apiServiceProvider);
    }

    public static RentalPlansApi newInstance(Provider<ApiService> apiServiceProvider) {
        return new RentalPlansApi(apiServiceProvider.get());
    }

    public static RentalPlansApiFactory create(Provider<ApiService> apiServiceProvider) {
        return new RentalPlansApiFactory(apiServiceProvider);
    }
}
