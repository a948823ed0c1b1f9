/*
 * Dagger factory for the subscription detail presenter. The constructor only stores eleven
 * providers and calls none of them, so nothing is built until get(). Each get() asks every
 * provider for an instance and passes the results to the presenter's constructor by position, in
 * the order the fields are declared. Whether those instances are fresh or shared depends on how
 * each type is bound, not on this class. The static create method builds the same factory as the
 * constructor.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.update.SetFlagUseCase;
import com.renmefen.rental.domain.usecase2.CancelSubscription;
import com.renmefen.rental.domain.usecase2.GetMySubscriptionDetails;
import com.renmefen.rental.domain.usecase2.ReactivateSubscription;
import com.renmefen.rental.domain.usecase2.UnshareSubscription;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a SubscriptionDetailPresenter (the subscription detail screen's presenter) on every get(); the
 * providers are passed by position in the order of its constructor.
 */
public final class SubscriptionDetailPresenter_Factory implements Factory<SubscriptionDetailPresenter> {
  /**
   * First constructor argument of the presenter.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RentalManager> rentalManagerProvider;

  /**
   * Fourth argument; the position, not the field's name, decides which constructor parameter each
   * provider fills.
   */
  private final Provider<GetMySubscriptionDetails> getMySubscriptionDetailsProvider;

  /**
   * Supplies the CancelSubscription use case as the fifth argument.
   */
  private final Provider<CancelSubscription> unSubscribeProvider;

  /**
   * Supplies the SetFlagUseCase as the sixth argument.
   */
  private final Provider<SetFlagUseCase> getUserWalletProvider;

  /**
   * Supplies the ReactivateSubscription use case as the seventh argument.
   */
  private final Provider<ReactivateSubscription> reSubscribeProvider;

  private final Provider<RemoteConfig> remoteConfigManagerProvider;

  /**
   * Supplies the UnshareSubscription use case as the ninth argument.
   */
  private final Provider<UnshareSubscription> updateSubscriptionPaymentProvider;

  /**
   * Supplies the ActivityTracker as the tenth argument.
   */
  private final Provider<ActivityTracker> navigationManagerProvider;

  /**
   * Supplies the AnalyticsTracker as the last argument.
   */
  private final Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider;

  public SubscriptionDetailPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<GetMySubscriptionDetails> getMySubscriptionDetailsProvider,
      Provider<CancelSubscription> unSubscribeProvider,
      Provider<SetFlagUseCase> getUserWalletProvider,
      Provider<ReactivateSubscription> reSubscribeProvider,
      Provider<RemoteConfig> remoteConfigManagerProvider,
      Provider<UnshareSubscription> updateSubscriptionPaymentProvider,
      Provider<ActivityTracker> navigationManagerProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
    // Only stores the providers; calling get() on them is left to get().
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.rentalManagerProvider = rentalManagerProvider;
    this.getMySubscriptionDetailsProvider = getMySubscriptionDetailsProvider;
    this.unSubscribeProvider = unSubscribeProvider;
    this.getUserWalletProvider = getUserWalletProvider;
    this.reSubscribeProvider = reSubscribeProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.updateSubscriptionPaymentProvider = updateSubscriptionPaymentProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
  }

  @Override
  public SubscriptionDetailPresenter get() {
    // Every call creates a new presenter and calls get() once on each of the eleven providers. If
    // a parameter is added, removed or reordered in SubscriptionDetailPresenter, this argument
    // list must change to match.
    return new SubscriptionDetailPresenter(applicationProvider.get(), sessionManagerProvider.get(),
        rentalManagerProvider.get(), getMySubscriptionDetailsProvider.get(),
        unSubscribeProvider.get(), getUserWalletProvider.get(), reSubscribeProvider.get(),
        remoteConfigManagerProvider.get(), updateSubscriptionPaymentProvider.get(),
        navigationManagerProvider.get(), firebaseAnalyticsManagerProvider.get());
  }

  public static SubscriptionDetailPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<GetMySubscriptionDetails> getMySubscriptionDetailsProvider,
      Provider<CancelSubscription> unSubscribeProvider,
      Provider<SetFlagUseCase> getUserWalletProvider,
      Provider<ReactivateSubscription> reSubscribeProvider,
      Provider<RemoteConfig> remoteConfigManagerProvider,
      Provider<UnshareSubscription> updateSubscriptionPaymentProvider,
      Provider<ActivityTracker> navigationManagerProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
    // Same result as the constructor, with the arguments passed in the same order.
    return new SubscriptionDetailPresenter_Factory(applicationProvider, sessionManagerProvider,
        rentalManagerProvider, getMySubscriptionDetailsProvider, unSubscribeProvider,
        getUserWalletProvider, reSubscribeProvider, remoteConfigManagerProvider,
        updateSubscriptionPaymentProvider, navigationManagerProvider,
        firebaseAnalyticsManagerProvider);
  }
}
