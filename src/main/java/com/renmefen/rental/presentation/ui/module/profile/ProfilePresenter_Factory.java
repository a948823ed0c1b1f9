/*
 * Builds a new ProfilePresenter on each get(), taking the application, the session manager and the
 * user account from their providers at that moment. create only wraps the providers, and nothing
 * is resolved before get().
 */
package com.renmefen.rental.presentation.ui.module.profile;

import android.app.Application;

import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.manager.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ProfilePresenter; each get() builds a new presenter from the providers.
 */
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<Application> applicationProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  /**
   * This provider may yield null; ProfilePresenter.start then shows nothing.
   */
  private final Provider<UserAccount> accountProvider;

  public ProfilePresenter_Factory(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<UserAccount> accountProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public ProfilePresenter get() {
    // The providers are read on every call, so each presenter gets whatever account the provider
    // returns at that time.
    return new ProfilePresenter(applicationProvider.get(), sessionManagerProvider.get(),
        accountProvider.get());
  }

  /**
   * Only stores the three providers; nothing is resolved until get().
   */
  public static ProfilePresenter_Factory create(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<UserAccount> accountProvider) {
    return new ProfilePresenter_Factory(applicationProvider, sessionManagerProvider, accountProvider);
  }
}
