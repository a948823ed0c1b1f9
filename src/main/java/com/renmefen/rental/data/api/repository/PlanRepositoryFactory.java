/*
 * Builds PlanRepository instances for the Dagger graph and resolves the ApiService from its
 * provider each time get() runs, not when the factory is built.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.services.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlanRepositoryFactory implements Factory<PlanRepository> {
    private final Provider<ApiService> apiServiceProvider;

    public PlanRepositoryFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public PlanRepository get() {
        return newInstance(this.apiServiceProvider);
    }

    public static PlanRepository newInstance(Provider<ApiService> apiServiceProvider) {
        // The provider is asked here, so each new repository gets whatever ApiService the provider
        // returns at that moment.
        return new PlanRepository(apiServiceProvider.get());
    }

    public static PlanRepositoryFactory create(Provider<ApiService> apiServiceProvider) {
        return new PlanRepositoryFactory(apiServiceProvider);
    }
}
