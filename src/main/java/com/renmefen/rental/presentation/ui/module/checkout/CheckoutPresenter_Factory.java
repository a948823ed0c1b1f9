/*
 * Builds CheckoutPresenter for Dagger from twelve providers held in fields. get() resolves every
 * provider once, in the constructor's parameter order, and passes the values to newInstance, which
 * calls the CheckoutPresenter constructor. create() only wraps this class's constructor. Nothing
 * is cached here, so every get() yields a new presenter.
 */
package com.renmefen.rental.presentation.ui.module.checkout;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.detail.ConfigGateway;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.search.SearchUseCase;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.update.SetFlagUseCase;
import com.renmefen.rental.domain.usecase.impl.ZoneListUseCase;
import com.renmefen.rental.domain.usecase2.CreateRental;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CheckoutPresenter from its twelve providers, in constructor order, on every get().
 */
public final class CheckoutPresenter_Factory implements Factory<CheckoutPresenter> {
  /**
   * Each field feeds the CheckoutPresenter constructor argument of the same position, in
   * declaration order: the Application first, through to the SearchUseCase twelfth.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<MainThread> mainThreadProvider;
  private final Provider<RentalManager> rentalManagerProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  /**
   * Provider of the ActivityTracker, the fifth constructor argument.
   */
  private final Provider<ActivityTracker> navigationManagerProvider;
  private final Provider<AnalyticsTracker> analyticsManagerProvider;
  /**
   * Provider of the ConfigGateway, the seventh constructor argument.
   */
  private final Provider<ConfigGateway> createRentalUseCaseProvider;
  private final Provider<RemoteConfig> remoteConfigManagerProvider;
  /**
   * Provider of the ZoneListUseCase, the ninth constructor argument.
   */
  private final Provider<ZoneListUseCase> extraServicesUseCaseProvider;
  /**
   * Provider of the CreateRental, the tenth constructor argument.
   */
  private final Provider<CreateRental> calculateCheckoutProvider;
  /**
   * Provider of the SetFlagUseCase, the eleventh constructor argument.
   */
  private final Provider<SetFlagUseCase> userWalletProvider;
  /**
   * Provider of the SearchUseCase, the twelfth and last constructor argument.
   */
  private final Provider<SearchUseCase> insurancesUseCaseProvider;

  public CheckoutPresenter_Factory(Provider<Application> applicationProvider,
      Provider<MainThread> mainThreadProvider, Provider<RentalManager> rentalManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActivityTracker> navigationManagerProvider,
      Provider<AnalyticsTracker> analyticsManagerProvider,
      Provider<ConfigGateway> createRentalUseCaseProvider,
      Provider<RemoteConfig> remoteConfigManagerProvider,
      Provider<ZoneListUseCase> extraServicesUseCaseProvider,
      Provider<CreateRental> calculateCheckoutProvider, Provider<SetFlagUseCase> userWalletProvider,
      Provider<SearchUseCase> insurancesUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.rentalManagerProvider = rentalManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.createRentalUseCaseProvider = createRentalUseCaseProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.extraServicesUseCaseProvider = extraServicesUseCaseProvider;
    this.calculateCheckoutProvider = calculateCheckoutProvider;
    this.userWalletProvider = userWalletProvider;
    this.insurancesUseCaseProvider = insurancesUseCaseProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Java evaluates arguments left to right, so the providers are called in exactly this order,
    // and any side effects happen in that order too; an exception from any provider aborts the
    // call before a presenter exists.
    return newInstance(applicationProvider.get(), mainThreadProvider.get(),
        rentalManagerProvider.get(), sessionManagerProvider.get(), navigationManagerProvider.get(),
        analyticsManagerProvider.get(), createRentalUseCaseProvider.get(),
        remoteConfigManagerProvider.get(), extraServicesUseCaseProvider.get(),
        calculateCheckoutProvider.get(), userWalletProvider.get(), insurancesUseCaseProvider.get());
  }

  /**
   * All twelve parameter types differ from one another, so passing the providers in the wrong
   * order fails to compile instead of miswiring the presenter.
   */
  public static CheckoutPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<MainThread> mainThreadProvider, Provider<RentalManager> rentalManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActivityTracker> navigationManagerProvider,
      Provider<AnalyticsTracker> analyticsManagerProvider,
      Provider<ConfigGateway> createRentalUseCaseProvider,
      Provider<RemoteConfig> remoteConfigManagerProvider,
      Provider<ZoneListUseCase> extraServicesUseCaseProvider,
      Provider<CreateRental> calculateCheckoutProvider, Provider<SetFlagUseCase> userWalletProvider,
      Provider<SearchUseCase> insurancesUseCaseProvider) {
    return new CheckoutPresenter_Factory(applicationProvider, mainThreadProvider,
        rentalManagerProvider, sessionManagerProvider, navigationManagerProvider,
        analyticsManagerProvider, createRentalUseCaseProvider, remoteConfigManagerProvider,
        extraServicesUseCaseProvider, calculateCheckoutProvider, userWalletProvider,
        insurancesUseCaseProvider);
  }

  /**
   * Builds a presenter straight from values a caller already holds, bypassing the providers; it
   * adds no checks, so each argument reaches the constructor exactly as given.
   */
  public static CheckoutPresenter newInstance(Application application, MainThread mainThread,
      RentalManager rentalManager, SessionManager sessionManager,
      ActivityTracker navigationManager, AnalyticsTracker analyticsManager,
      ConfigGateway createRentalUseCase, RemoteConfig remoteConfigManager,
      ZoneListUseCase extraServicesUseCase, CreateRental calculateCheckout,
      SetFlagUseCase userWallet, SearchUseCase insurancesUseCase) {
    return new CheckoutPresenter(application, mainThread, rentalManager, sessionManager,
        navigationManager, analyticsManager, createRentalUseCase, remoteConfigManager,
        extraServicesUseCase, calculateCheckout, userWallet, insurancesUseCase);
  }
}
