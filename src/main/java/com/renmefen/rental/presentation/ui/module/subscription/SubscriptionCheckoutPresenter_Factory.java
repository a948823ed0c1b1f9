/*
 * Builds SubscriptionPresenter instances, the presenter type the checkout activity receives, from
 * eleven providers, one for each constructor argument. The constructor and create only store the
 * providers. get() and the static provideInstance resolve every provider once per call and pass
 * the values by position to a new SubscriptionPresenter. Each call therefore yields a new
 * presenter. Any change to that constructor's order or types must be mirrored in every parameter
 * list here.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.detail.CalculateSubscriptionCheckoutUseCase;
import com.renmefen.rental.domain.usecase2.CreateSubscription;
import com.renmefen.rental.domain.usecase2.PlanChargeGroups;
import com.renmefen.rental.domain.usecase2.SubscriptionListUseCase;
import com.renmefen.rental.domain.update.SetFlagUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces SubscriptionPresenter, the type that
 * SubscriptionCheckoutActivityMembersInjector.injectPresenter accepts.
 */
public final class SubscriptionCheckoutPresenter_Factory implements Factory<SubscriptionPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<RentalManager> rentalManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Holds a SetFlagUseCase provider that fills the presenter's fourth constructor argument; go by
   * the type rather than the field name.
   */
  private final Provider<SetFlagUseCase> getPaymentMethodsProvider;

  /**
   * Supplies CreateSubscription for the fifth argument.
   */
  private final Provider<CreateSubscription> getSubscriptionCheckoutProvider;

  /**
   * Supplies RemoteConfig for the sixth argument.
   */
  private final Provider<RemoteConfig> rentalApiClientProvider;

  private final Provider<ActivityTracker> navigationManagerProvider;

  /**
   * Supplies PlanChargeGroups for the eighth argument.
   */
  private final Provider<PlanChargeGroups> createSubscriptionProvider;

  /**
   * Supplies SubscriptionListUseCase for the ninth argument.
   */
  private final Provider<SubscriptionListUseCase> getPaymentTokenProvider;

  /**
   * Supplies CalculateSubscriptionCheckoutUseCase for the tenth argument.
   */
  private final Provider<CalculateSubscriptionCheckoutUseCase> checkoutValidatorProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider;

  public SubscriptionCheckoutPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SetFlagUseCase> getPaymentMethodsProvider,
      Provider<CreateSubscription> getSubscriptionCheckoutProvider,
      Provider<RemoteConfig> rentalApiClientProvider,
      Provider<ActivityTracker> navigationManagerProvider,
      Provider<PlanChargeGroups> createSubscriptionProvider,
      Provider<SubscriptionListUseCase> getPaymentTokenProvider,
      Provider<CalculateSubscriptionCheckoutUseCase> checkoutValidatorProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.rentalManagerProvider = rentalManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.getPaymentMethodsProvider = getPaymentMethodsProvider;
    this.getSubscriptionCheckoutProvider = getSubscriptionCheckoutProvider;
    this.rentalApiClientProvider = rentalApiClientProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.createSubscriptionProvider = createSubscriptionProvider;
    this.getPaymentTokenProvider = getPaymentTokenProvider;
    this.checkoutValidatorProvider = checkoutValidatorProvider;
    this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
  }

  /**
   * Delegates to provideInstance with this factory's providers, so both paths build the presenter
   * identically.
   */
  @Override
  public SubscriptionPresenter get() {
    return provideInstance(applicationProvider, rentalManagerProvider,
        sessionManagerProvider, getPaymentMethodsProvider,
        getSubscriptionCheckoutProvider, rentalApiClientProvider,
        navigationManagerProvider, createSubscriptionProvider,
        getPaymentTokenProvider, checkoutValidatorProvider,
        firebaseAnalyticsManagerProvider);
  }

  /**
   * Static wrapper around the constructor. It adds no checks, so a null provider fails only when
   * get() dereferences it.
   */
  public static SubscriptionCheckoutPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SetFlagUseCase> getPaymentMethodsProvider,
      Provider<CreateSubscription> getSubscriptionCheckoutProvider,
      Provider<RemoteConfig> rentalApiClientProvider,
      Provider<ActivityTracker> navigationManagerProvider,
      Provider<PlanChargeGroups> createSubscriptionProvider,
      Provider<SubscriptionListUseCase> getPaymentTokenProvider,
      Provider<CalculateSubscriptionCheckoutUseCase> checkoutValidatorProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
    return new SubscriptionCheckoutPresenter_Factory(applicationProvider, rentalManagerProvider,
        sessionManagerProvider, getPaymentMethodsProvider, getSubscriptionCheckoutProvider,
        rentalApiClientProvider, navigationManagerProvider, createSubscriptionProvider,
        getPaymentTokenProvider, checkoutValidatorProvider, firebaseAnalyticsManagerProvider);
  }

  /**
   * Every provider's get() runs once per call, in argument order, before the constructor runs.
   */
  public static SubscriptionPresenter provideInstance(
      Provider<Application> applicationProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SetFlagUseCase> getPaymentMethodsProvider,
      Provider<CreateSubscription> getSubscriptionCheckoutProvider,
      Provider<RemoteConfig> rentalApiClientProvider,
      Provider<ActivityTracker> navigationManagerProvider,
      Provider<PlanChargeGroups> createSubscriptionProvider,
      Provider<SubscriptionListUseCase> getPaymentTokenProvider,
      Provider<CalculateSubscriptionCheckoutUseCase> checkoutValidatorProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
    return new SubscriptionPresenter(applicationProvider.get(), rentalManagerProvider.get(),
        sessionManagerProvider.get(), getPaymentMethodsProvider.get(),
        getSubscriptionCheckoutProvider.get(), rentalApiClientProvider.get(),
        navigationManagerProvider.get(), createSubscriptionProvider.get(),
        getPaymentTokenProvider.get(), checkoutValidatorProvider.get(),
        firebaseAnalyticsManagerProvider.get());
  }
}
