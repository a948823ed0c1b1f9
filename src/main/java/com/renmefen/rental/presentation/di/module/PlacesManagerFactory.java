/*
 * Builds PlacesManager objects for Dagger. Each get() takes the Application from its provider at
 * that moment and passes it to the PlacesManager constructor. The factory never holds a
 * PlacesManager itself, and create() is only the constructor under a static name.
 */
package com.renmefen.rental.presentation.di.module;

import android.app.Application;

import com.renmefen.rental.presentation.util.PlacesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PlacesManager (an @Inject constructor); each get() builds a new instance.
 */
public final class PlacesManagerFactory implements Factory<PlacesManager> {
  private final Provider<Application> applicationProvider;

  public PlacesManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlacesManager get() {
    return new PlacesManager(applicationProvider.get());
  }

  public static PlacesManagerFactory create(Provider<Application> applicationProvider) {
    return new PlacesManagerFactory(applicationProvider);
  }
}
