/*
 * Builds SubscriptionInteractor objects for dagger's Factory contract from two providers, one for
 * the network client and one for the plan cache. get() delegates to the static newInstance, which
 * reads both providers once, network first, and constructs a new interactor. No instance is held
 * here, so the single instance asked for by @Singleton depends on whatever uses this factory.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.PlanCache;
import com.renmefen.rental.data.api.repository.RentalApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionInteractorFactory implements Factory<SubscriptionInteractor> {
  private final Provider<RentalApiClient> subscriptionNetworkDataSourceProvider;

  private final Provider<PlanCache> subscriptionMemoryDataSourceProvider;

  public SubscriptionInteractorFactory(
      Provider<RentalApiClient> subscriptionNetworkDataSourceProvider,
      Provider<PlanCache> subscriptionMemoryDataSourceProvider) {
    this.subscriptionNetworkDataSourceProvider = subscriptionNetworkDataSourceProvider;
    this.subscriptionMemoryDataSourceProvider = subscriptionMemoryDataSourceProvider;
  }

  @Override
  public SubscriptionInteractor get() {
    return newInstance(subscriptionNetworkDataSourceProvider, subscriptionMemoryDataSourceProvider);
  }

  public static SubscriptionInteractorFactory create(
      Provider<RentalApiClient> subscriptionNetworkDataSourceProvider,
      Provider<PlanCache> subscriptionMemoryDataSourceProvider) {
    return new SubscriptionInteractorFactory(subscriptionNetworkDataSourceProvider, subscriptionMemoryDataSourceProvider);
  }

  /**
   * A null value from either provider is rejected by the interactor constructor's null checks.
   */
  public static SubscriptionInteractor newInstance(
      Provider<RentalApiClient> subscriptionNetworkDataSourceProvider,
      Provider<PlanCache> subscriptionMemoryDataSourceProvider) {
    return new SubscriptionInteractor(subscriptionNetworkDataSourceProvider.get(), subscriptionMemoryDataSourceProvider.get());
  }
}
