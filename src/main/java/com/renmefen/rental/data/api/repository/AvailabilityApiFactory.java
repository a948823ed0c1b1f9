/*
 * Factory that builds a new AvailabilityApi on every get(). It takes the ApiService from the held
 * provider at that moment, not when the factory is created.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.services.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailabilityApiFactory implements Factory<AvailabilityApi> {
    private final Provider<ApiService> apiServiceProvider;

    public AvailabilityApiFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public AvailabilityApi get() {
        // Each call resolves the provider again, so every AvailabilityApi gets the provider's
        // current value.
        return newInstance(apiServiceProvider);
    }

    public static AvailabilityApi newInstance(Provider<ApiService> apiServiceProvider) {
        return new AvailabilityApi(apiServiceProvider.get());
    }

    /**
     * Each call wraps the given provider in a new factory.
     */
    public static AvailabilityApiFactory create(Provider<ApiService> apiServiceProvider) {
        return new AvailabilityApiFactory(apiServiceProvider);
    }
}
