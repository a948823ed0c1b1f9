/*
 * Builds presenters from four providers. create only stores them, and each get() call asks every
 * provider for its current value and passes the four results to the presenter constructor in
 * order, producing a new presenter each time.
 */
package com.renmefen.rental.presentation.ui.module.cabify;

import android.app.Application;

import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.preload.TutorialImagePreloader;
import com.renmefen.rental.presentation.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CabifyPresenter_Factory implements Factory<CabifyPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PreferencesManager> preferencesUtilsProvider;

  private final Provider<TutorialImagePreloader> getTutorialScreensProvider;

  public CabifyPresenter_Factory(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesManager> preferencesUtilsProvider,
      Provider<TutorialImagePreloader> getTutorialScreensProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesUtilsProvider = preferencesUtilsProvider;
    this.getTutorialScreensProvider = getTutorialScreensProvider;
  }

  @Override
  public CabifyPresenter get() {
    // Delegates to newInstance, so get() and direct newInstance calls build presenters the same
    // way.
    return newInstance(applicationProvider, sessionManagerProvider, preferencesUtilsProvider, getTutorialScreensProvider);
  }

  public static CabifyPresenter newInstance(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesManager> preferencesUtilsProvider,
      Provider<TutorialImagePreloader> getTutorialScreensProvider) {
    // Providers are resolved here, at construction time, in the order the constructor takes them:
    // application, session manager, preferences, then the tutorial loader.
    return new CabifyPresenter(applicationProvider.get(), sessionManagerProvider.get(), preferencesUtilsProvider.get(), getTutorialScreensProvider.get());
  }

  public static CabifyPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferencesManager> preferencesUtilsProvider,
      Provider<TutorialImagePreloader> getTutorialScreensProvider) {
    // Only wraps the providers; nothing is resolved until get() is called.
    return new CabifyPresenter_Factory(applicationProvider, sessionManagerProvider, preferencesUtilsProvider, getTutorialScreensProvider);
  }
}
