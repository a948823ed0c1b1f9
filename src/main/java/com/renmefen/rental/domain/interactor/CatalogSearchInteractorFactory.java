/*
 * Builds CatalogSearchInteractor objects for dagger's Factory contract. The provider is stored
 * once. Every get() goes through the static newInstance, which asks the provider for an
 * AvailabilityApi at that moment and constructs a new interactor, so no instance is reused here.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.AvailabilityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogSearchInteractorFactory implements Factory<CatalogSearchInteractor> {
  private final Provider<AvailabilityApi> dataSourceProvider;

  public CatalogSearchInteractorFactory(Provider<AvailabilityApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CatalogSearchInteractor get() {
    return newInstance(dataSourceProvider);
  }

  public static CatalogSearchInteractorFactory create(Provider<AvailabilityApi> dataSourceProvider) {
    return new CatalogSearchInteractorFactory(dataSourceProvider);
  }

  public static CatalogSearchInteractor newInstance(Provider<AvailabilityApi> dataSourceProvider) {
    return new CatalogSearchInteractor(dataSourceProvider.get());
  }
}
