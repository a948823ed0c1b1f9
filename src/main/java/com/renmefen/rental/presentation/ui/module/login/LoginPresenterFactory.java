/*
 * Dagger factory that builds a LoginPresenter by taking one value from each of its four providers.
 * The instance get() and the static provideInstance share the construction path, and create()
 * wraps the providers so the factory can be reused.
 */
package com.renmefen.rental.presentation.ui.module.login;

import android.app.Application;

import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;

import dagger.internal.Factory;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * Providers are kept rather than resolved values, so each get() asks them again.
   */
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<SessionManager> sessionManagerProvider;

  private final javax.inject.Provider<ActivityTracker> navigationManagerProvider;

  private final javax.inject.Provider<RentalManager> rentalManagerProvider;

  public LoginPresenterFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<ActivityTracker> navigationManagerProvider,
      javax.inject.Provider<RentalManager> rentalManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.rentalManagerProvider = rentalManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(applicationProvider, sessionManagerProvider, navigationManagerProvider, rentalManagerProvider);
  }

  /**
   * Calls each provider's get() in constructor parameter order: application, session manager,
   * activity tracker, rental manager.
   */
  public static LoginPresenter provideInstance(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<ActivityTracker> navigationManagerProvider,
      javax.inject.Provider<RentalManager> rentalManagerProvider) {
    return new LoginPresenter(
        applicationProvider.get(),
        sessionManagerProvider.get(),
        navigationManagerProvider.get(),
        rentalManagerProvider.get()
      );
  }

  /**
   * Equivalent to the constructor; it exists so callers can build the factory through a static
   * method.
   */
  public static LoginPresenterFactory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<ActivityTracker> navigationManagerProvider,
      javax.inject.Provider<RentalManager> rentalManagerProvider) {
    return new LoginPresenterFactory(applicationProvider, sessionManagerProvider, navigationManagerProvider, rentalManagerProvider);
  }
}
