/*
 * Builds RentalInteractor objects for dagger's Factory contract. The stored provider is consulted
 * on every get() through the static newInstance, which takes one RentalApi from it and wraps it in
 * a new interactor. create is a static alias for the constructor.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.RentalApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalInteractorFactory implements Factory<RentalInteractor> {
  private final Provider<RentalApi> rentalNetworkDataSourceProvider;

  public RentalInteractorFactory(Provider<RentalApi> rentalNetworkDataSourceProvider) {
    this.rentalNetworkDataSourceProvider = rentalNetworkDataSourceProvider;
  }

  @Override
  public RentalInteractor get() {
    return newInstance(rentalNetworkDataSourceProvider);
  }

  public static RentalInteractorFactory create(
      Provider<RentalApi> rentalNetworkDataSourceProvider) {
    return new RentalInteractorFactory(rentalNetworkDataSourceProvider);
  }

  public static RentalInteractor newInstance(
      Provider<RentalApi> rentalNetworkDataSourceProvider) {
    return new RentalInteractor(rentalNetworkDataSourceProvider.get());
  }
}
