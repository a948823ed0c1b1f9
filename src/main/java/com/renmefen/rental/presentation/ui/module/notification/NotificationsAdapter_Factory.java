/*
 * Dagger factory that builds a new NotificationsAdapter on each get(), taking its presenter from
 * the provider at that moment.
 */
package com.renmefen.rental.presentation.ui.module.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NotificationsAdapter; each get() builds a new adapter on the provided
 * presenter.
 */
public final class NotificationsAdapter_Factory implements Factory<NotificationsAdapter> {
  private final Provider<NotificationPresenter> presenterProvider;

  public NotificationsAdapter_Factory(Provider<NotificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NotificationsAdapter get() {
    // Whether this presenter is the one the activity holds depends on the provider's scope, not on
    // this factory.
    return new NotificationsAdapter(presenterProvider.get());
  }

  public static NotificationsAdapter_Factory create(Provider<NotificationPresenter> presenterProvider) {
    return new NotificationsAdapter_Factory(presenterProvider);
  }
}
