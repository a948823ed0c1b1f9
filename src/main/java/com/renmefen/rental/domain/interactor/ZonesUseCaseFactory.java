/*
 * Dagger factory that builds a ZonesUseCase around a RentalSearchApi. The provider is stored
 * untouched and read on each get(), so every call yields a new use case. create builds the factory
 * itself, while newInstance builds a use case straight from a provider.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.RentalSearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZonesUseCaseFactory implements Factory {
    private final Provider<RentalSearchApi> zonesNetworkDataSourceProvider;

    public ZonesUseCaseFactory(Provider<RentalSearchApi> zonesNetworkDataSourceProvider) {
        this.zonesNetworkDataSourceProvider = zonesNetworkDataSourceProvider;
    }

    @Override
    public ZonesUseCase get() {
        return newInstance(this.zonesNetworkDataSourceProvider);
    }

    public static ZonesUseCase newInstance(Provider<RentalSearchApi> zonesNetworkDataSourceProvider) {
        return new ZonesUseCase((RentalSearchApi) zonesNetworkDataSourceProvider.get());
    }

    public static ZonesUseCaseFactory create(Provider<RentalSearchApi> zonesNetworkDataSourceProvider) {
        return new ZonesUseCaseFactory(zonesNetworkDataSourceProvider);
    }
}
