/*
 * Builds RentalApiClient instances for the Dagger graph and asks the ApiService provider again
 * each time get() runs.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.services.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RentalApiClientFactory implements Factory<RentalApiClient> {
    private final Provider<ApiService> apiServiceProvider;

    public RentalApiClientFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public RentalApiClient get() {
        return newInstance(this.apiServiceProvider);
    }

    public static RentalApiClient newInstance(Provider<ApiService> apiServiceProvider) {
        // Each call creates a fresh client with its own mapper instances. The constructor carries
        // no scope annotation, so sharing an instance is left to the caller.
        return new RentalApiClient(apiServiceProvider.get());
    }

    public static RentalApiClientFactory create(Provider<ApiService> apiServiceProvider) {
        return new RentalApiClientFactory(apiServiceProvider);
    }
}
