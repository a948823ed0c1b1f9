/*
 * Builds NotificationPresenter instances for Dagger from four providers. Each get() call asks
 * every provider for its value at that moment and passes the values to the @Inject constructor, so
 * each call returns a new presenter. create only wraps the providers, and the static newInstance
 * performs the actual construction.
 */
package com.renmefen.rental.presentation.ui.module.notification;

import android.app.Application;

import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase2.ShareSubscription;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates new instances of the {@code NotificationPresenter}.
 */
@SuppressWarnings("unused")
public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  /**
   * Providers are stored instead of values, so nothing is resolved until get() or newInstance
   * runs.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<RentalManager> rentalManagerProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ShareSubscription> acceptInviteProvider;

  public NotificationPresenter_Factory(Provider<Application> applicationProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ShareSubscription> acceptInviteProvider) {
    this.applicationProvider = applicationProvider;
    this.rentalManagerProvider = rentalManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.acceptInviteProvider = acceptInviteProvider;
  }

  @Override
  public NotificationPresenter get() {
    // Goes through the static newInstance, so the instance path and the static path build
    // presenters the same way.
    return newInstance(applicationProvider, rentalManagerProvider, sessionManagerProvider, acceptInviteProvider);
  }

  /**
   * Wraps the four providers in a new factory without resolving any of them.
   */
  public static NotificationPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ShareSubscription> acceptInviteProvider) {
    return new NotificationPresenter_Factory(applicationProvider, rentalManagerProvider, sessionManagerProvider, acceptInviteProvider);
  }

  public static NotificationPresenter newInstance(Provider<Application> applicationProvider,
      Provider<RentalManager> rentalManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ShareSubscription> acceptInviteProvider) {
    // Resolves the providers in constructor-parameter order: application, rental manager, session
    // manager, then the share-subscription use case.
    return new NotificationPresenter(applicationProvider.get(), rentalManagerProvider.get(), sessionManagerProvider.get(), acceptInviteProvider.get());
  }
}
