/*
 * Creates FlightNumberPresenter instances from Providers of Application and RentalManager. get and
 * createPresenter go through the static newInstance, which resolves both providers on each call,
 * so every get returns a new presenter, while create only stores the providers.
 */
package com.renmefen.rental.presentation.ui.module.flight;

import android.app.Application;

import com.renmefen.rental.domain.manager.RentalManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightNumberPresenterFactory implements Factory<FlightNumberPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<RentalManager> flightNumberManagerProvider;

  @Override
  public FlightNumberPresenter get() {
    return this.createPresenter();
  }
  
  public FlightNumberPresenterFactory(Provider<Application> applicationProvider,
      Provider<RentalManager> flightNumberManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.flightNumberManagerProvider = flightNumberManagerProvider;
  }

  public FlightNumberPresenter createPresenter() {
    return newInstance(applicationProvider, flightNumberManagerProvider);
  }

  public static FlightNumberPresenter newInstance(Provider<Application> applicationProvider,
      Provider<RentalManager> flightNumberManagerProvider) {
    // The presenter reads the saved flight number in its constructor, so it reflects the manager's
    // state at the moment it is created.
    return new FlightNumberPresenter(applicationProvider.get(),
        flightNumberManagerProvider.get());
  }

  public static FlightNumberPresenterFactory create(Provider<Application> applicationProvider,
      Provider<RentalManager> flightNumberManagerProvider) {
    return new FlightNumberPresenterFactory(applicationProvider, flightNumberManagerProvider);
  }
}
