/*
 * Builds OrderInteractor objects for dagger's Factory contract. get() delegates to newInstance,
 * which pulls a RentalPlansApi from the stored provider and constructs a fresh interactor on each
 * call, so this factory itself keeps no single instance.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.RentalPlansApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderInteractorFactory implements Factory<OrderInteractor> {
  private final Provider<RentalPlansApi> dataSourceProvider;

  public OrderInteractorFactory(Provider<RentalPlansApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public OrderInteractor get() {
    return newInstance(dataSourceProvider);
  }

  public static OrderInteractorFactory create(Provider<RentalPlansApi> dataSourceProvider) {
    return new OrderInteractorFactory(dataSourceProvider);
  }

  public static OrderInteractor newInstance(Provider<RentalPlansApi> dataSourceProvider) {
    return new OrderInteractor(dataSourceProvider.get());
  }
}
