/*
 * Creates AdjustLocationPresenter instances for dependency injection from two providers. Each
 * get() call builds a new presenter. The field named sessionManagerProvider actually supplies the
 * RentalManager argument.
 */
package com.renmefen.rental.presentation.ui.module.adjustlocation;

import android.app.Application;

import com.renmefen.rental.domain.manager.RentalManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdjustLocationPresenter_Factory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<RentalManager> sessionManagerProvider;

  public AdjustLocationPresenter_Factory(Provider<Application> applicationProvider,
      Provider<RentalManager> sessionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public AdjustLocationPresenter createPresenter() {
return newInstance(applicationProvider, sessionManagerProvider);  }

  public static AdjustLocationPresenter newInstance(Provider<Application> applicationProvider,
      Provider<RentalManager> sessionManagerProvider) {
    // Resolves both providers at construction time, application first.
    return new AdjustLocationPresenter(applicationProvider.get(), sessionManagerProvider.get());
  }

  public static AdjustLocationPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<RentalManager> sessionManagerProvider) {
    return new AdjustLocationPresenter_Factory(applicationProvider, sessionManagerProvider);
  }
}
