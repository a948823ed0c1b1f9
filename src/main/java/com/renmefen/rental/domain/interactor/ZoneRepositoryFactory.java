/*
 * Supplies VehicleTypeInteractor instances for Dagger's object graph, pairing an ItemListApi
 * source with a CachedItemList source. The two providers are kept as given and read only when an
 * instance is built, so each get() call constructs a new interactor from whatever the providers
 * return at that moment.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.CachedItemList;
import com.renmefen.rental.data.api.repository.ItemListApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZoneRepositoryFactory implements Factory {
    private final Provider<ItemListApi> primaryProvider;

    private final Provider<CachedItemList> secondaryProvider;

    public ZoneRepositoryFactory(Provider<ItemListApi> primaryProvider,
                                 Provider<CachedItemList> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public VehicleTypeInteractor get() {
        return newInstance(primaryProvider, secondaryProvider);
    }

    public static VehicleTypeInteractor newInstance(Provider<ItemListApi> primaryProvider,
                                              Provider<CachedItemList> secondaryProvider) {
        // Argument order matters here: the ItemListApi value goes first and the CachedItemList
        // value second, matching the interactor's constructor.
        return new VehicleTypeInteractor(
                    primaryProvider.get(), secondaryProvider.get());
    }

    public static ZoneRepositoryFactory create(Provider<ItemListApi> primaryProvider,
                                               Provider<CachedItemList> secondaryProvider) {
        return new ZoneRepositoryFactory(primaryProvider, secondaryProvider);
    }

}
