/*
 * Builds UserInteractor objects for dagger's Factory contract from four providers: user API,
 * wallet store, status API and status cache. The providers are stored once. Each get() goes
 * through the static newInstance, which reads every provider in that order and constructs a new
 * interactor, so each result starts its cache timestamps afresh in its own constructor. create is
 * only a static way to reach the constructor.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.RentalStatusApi;
import com.renmefen.rental.data.api.repository.RentalStatusCache;
import com.renmefen.rental.data.api.repository.UserApi;
import com.renmefen.rental.data.api.repository.WalletStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInteractorFactory implements Factory<UserInteractor> {
  private final Provider<UserApi> userNetworkDataSourceProvider;

  private final Provider<WalletStore> userMemoryDataSourceProvider;

  private final Provider<RentalStatusApi> statusNetworkDataSourceProvider;

  private final Provider<RentalStatusCache> statusMemoryDataSourceProvider;

  public UserInteractorFactory(Provider<UserApi> userNetworkDataSourceProvider,
      Provider<WalletStore> userMemoryDataSourceProvider,
      Provider<RentalStatusApi> statusNetworkDataSourceProvider,
      Provider<RentalStatusCache> statusMemoryDataSourceProvider) {
    this.userNetworkDataSourceProvider = userNetworkDataSourceProvider;
    this.userMemoryDataSourceProvider = userMemoryDataSourceProvider;
    this.statusNetworkDataSourceProvider = statusNetworkDataSourceProvider;
    this.statusMemoryDataSourceProvider = statusMemoryDataSourceProvider;
  }

  @Override
  public UserInteractor get() {
    return newInstance(userNetworkDataSourceProvider, userMemoryDataSourceProvider, statusNetworkDataSourceProvider, statusMemoryDataSourceProvider);
  }

  public static UserInteractorFactory create(
      Provider<UserApi> userNetworkDataSourceProvider,
      Provider<WalletStore> userMemoryDataSourceProvider,
      Provider<RentalStatusApi> statusNetworkDataSourceProvider,
      Provider<RentalStatusCache> statusMemoryDataSourceProvider) {
    return new UserInteractorFactory(userNetworkDataSourceProvider, userMemoryDataSourceProvider, statusNetworkDataSourceProvider, statusMemoryDataSourceProvider);
  }

  public static UserInteractor newInstance(
      Provider<UserApi> userNetworkDataSourceProvider,
      Provider<WalletStore> userMemoryDataSourceProvider,
      Provider<RentalStatusApi> statusNetworkDataSourceProvider,
      Provider<RentalStatusCache> statusMemoryDataSourceProvider) {
    // The four values must line up with UserInteractor's constructor order, and that constructor
    // null-checks each one. A null from any provider therefore fails there rather than here.
    return new UserInteractor(userNetworkDataSourceProvider.get(), userMemoryDataSourceProvider.get(), statusNetworkDataSourceProvider.get(), statusMemoryDataSourceProvider.get());
  }
}
