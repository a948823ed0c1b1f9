/*
 * Factory that builds a new RentalStatusApi on every get(). It reads the ApiService from the held
 * provider at each call.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.services.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalStatusApiFactory implements Factory<RentalStatusApi> {
    private final Provider<ApiService> apiServiceProvider;

    public RentalStatusApiFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public RentalStatusApi get() {
        // Each call resolves the provider again, so instances are not shared between calls.
        return newInstance(apiServiceProvider);
    }

    public static RentalStatusApi newInstance(Provider<ApiService> apiServiceProvider) {
        return new RentalStatusApi(apiServiceProvider.get());
    }

    public static RentalStatusApiFactory create(Provider<ApiService> apiServiceProvider) {
        return new RentalStatusApiFactory(apiServiceProvider);
    }
}
