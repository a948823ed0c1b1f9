/*
 * Dagger factory that keeps six providers and builds a SessionManager by pulling one value from
 * each on every call. The values are passed in the order application, preferences manager, user
 * component builder, thread executor, rental manager, analytics tracker. get and
 * createSessionManager do the same; create only wraps the providers, and the static
 * newSessionManager builds from providers it does not keep.
 */
package com.renmefen.rental.domain.manager;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.presentation.di.component.UserComponent;
import com.renmefen.rental.presentation.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the PreferencesManager, despite its name.
   */
  private final Provider<PreferencesManager> resourceProvider;

  /**
   * Supplies a UserComponent.Builder, fetched again for each SessionManager built.
   */
  private final Provider<UserComponent.Builder> presentationModuleProvider;

  /**
   * Supplies the ThreadExecutor passed fourth to the constructor.
   */
  private final Provider<ThreadExecutor> domainSettingsProvider;

  private final Provider<RentalManager> rentalManagerProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsProvider;

  public SessionManagerFactory(
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> resourceProvider,
      Provider<UserComponent.Builder> presentationModuleProvider,
      Provider<ThreadExecutor> domainSettingsProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.resourceProvider = resourceProvider;
    this.presentationModuleProvider = presentationModuleProvider;
    this.domainSettingsProvider = domainSettingsProvider;
    this.rentalManagerProvider = rentalManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public SessionManager get() {
    // All six providers are queried on every call, so whether the SessionManager shares its values
    // with other objects depends on how those providers are bound.
    return new SessionManager(applicationProvider.get(), resourceProvider.get(), presentationModuleProvider.get(), domainSettingsProvider.get(), rentalManagerProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static SessionManagerFactory create(
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> resourceProvider,
      Provider<UserComponent.Builder> presentationModuleProvider,
      Provider<ThreadExecutor> domainSettingsProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsProvider) {
    return new SessionManagerFactory(applicationProvider, resourceProvider, presentationModuleProvider, domainSettingsProvider, rentalManagerProvider, firebaseAnalyticsProvider);
  }

  public SessionManager createSessionManager() {
    return new SessionManager(applicationProvider.get(), resourceProvider.get(), presentationModuleProvider.get(), domainSettingsProvider.get(), rentalManagerProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static SessionManager newSessionManager(
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> resourceProvider,
      Provider<UserComponent.Builder> presentationModuleProvider,
      Provider<ThreadExecutor> domainSettingsProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsProvider) {
    // Queries each provider once and keeps none of the providers afterwards.
    return new SessionManager(applicationProvider.get(), resourceProvider.get(), presentationModuleProvider.get(), domainSettingsProvider.get(), rentalManagerProvider.get(), firebaseAnalyticsProvider.get());
  }
}
