/*
 * Builds ReviewInteractor objects for dagger's Factory contract. get() calls the static
 * newInstance, which asks the stored provider for a ZoneApi and constructs a new interactor each
 * time.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.ZoneApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewInteractorFactory implements Factory<ReviewInteractor> {
  private final Provider<ZoneApi> dataSourceProvider;

  public ReviewInteractorFactory(Provider<ZoneApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ReviewInteractor get() {
    return newInstance(dataSourceProvider);
  }

  public static ReviewInteractorFactory create(Provider<ZoneApi> dataSourceProvider) {
    return new ReviewInteractorFactory(dataSourceProvider);
  }

  public static ReviewInteractor newInstance(Provider<ZoneApi> dataSourceProvider) {
    return new ReviewInteractor(dataSourceProvider.get());
  }
}
