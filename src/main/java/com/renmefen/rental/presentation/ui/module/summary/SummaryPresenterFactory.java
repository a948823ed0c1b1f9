/*
 * Dagger factory that builds a SummaryPresenter from an application provider and a preferences
 * provider. Each get call creates a new presenter and asks both providers again, so nothing is
 * cached here. Any scoping has to come from the providers or the component.
 */
package com.renmefen.rental.presentation.ui.module.summary;

import android.app.Application;

import com.renmefen.rental.presentation.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryPresenterFactory implements Factory<SummaryPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  public SummaryPresenterFactory(Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SummaryPresenter get() {
    return provideInstance(applicationProvider, preferencesProvider);
  }

  public static SummaryPresenterFactory create(Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new SummaryPresenterFactory(applicationProvider, preferencesProvider);
  }

  /**
   * Static entry point that needs no factory instance; it resolves both providers in argument
   * order.
   */
  public static SummaryPresenter provideInstance(Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesProvider) {
    return new SummaryPresenter(applicationProvider.get(), preferencesProvider.get());
  }
}
