/*
 * Builds SpecificPlanDetailPresenter instances from six providers, one for each constructor
 * argument. The constructor and create only hold the providers. get() and the static
 * provideInstance call each provider's get() once and pass the results, in constructor order, to a
 * new presenter. Each get() therefore returns a new presenter, and whether its dependencies are
 * shared between presenters depends on the providers.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase2.GetSpecificPlan;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SpecificPlanDetailPresenter_Factory implements Factory<SpecificPlanDetailPresenter> {
  /**
   * Held unresolved; no provider is asked for a value until get() or provideInstance runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GetSpecificPlan> getSpecificPlanDetailProvider;

  private final Provider<RentalManager> rentalManagerProvider;

  private final Provider<ActivityTracker> navigationManagerProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider;

  public SpecificPlanDetailPresenter_Factory(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GetSpecificPlan> getSpecificPlanDetailProvider, Provider<RentalManager> rentalManagerProvider,
      Provider<ActivityTracker> navigationManagerProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.getSpecificPlanDetailProvider = getSpecificPlanDetailProvider;
    this.rentalManagerProvider = rentalManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
  }

  /**
   * Delegates to provideInstance with this factory's providers, so both paths build the presenter
   * the same way.
   */
  @Override
  public SpecificPlanDetailPresenter get() {
    return provideInstance(applicationProvider, sessionManagerProvider,
        getSpecificPlanDetailProvider, rentalManagerProvider, navigationManagerProvider,
        firebaseAnalyticsManagerProvider);
  }

  /**
   * Does the same as the constructor, as a static entry point.
   */
  public static SpecificPlanDetailPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<GetSpecificPlan> getSpecificPlanDetailProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<ActivityTracker> navigationManagerProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
    return new SpecificPlanDetailPresenter_Factory(applicationProvider, sessionManagerProvider,
        getSpecificPlanDetailProvider, rentalManagerProvider, navigationManagerProvider,
        firebaseAnalyticsManagerProvider);
  }

  /**
   * Static, so a presenter can be built without keeping a factory. Each call resolves all six
   * providers again, left to right, before the constructor runs.
   */
  public static SpecificPlanDetailPresenter provideInstance(
      Provider<Application> applicationProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<GetSpecificPlan> getSpecificPlanDetailProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<ActivityTracker> navigationManagerProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider) {
    return new SpecificPlanDetailPresenter(applicationProvider.get(), sessionManagerProvider.get(),
        getSpecificPlanDetailProvider.get(), rentalManagerProvider.get(),
        navigationManagerProvider.get(), firebaseAnalyticsManagerProvider.get());
  }
}
