/*
 * Creates TutorialPresenter instances for dependency injection from three providers. get delegates
 * to newInstance, which asks each provider for its value on every call and builds a new presenter
 * each time, so nothing is cached here. create is a static shortcut for the constructor.
 */
package com.renmefen.rental.presentation.ui.module.tutorial;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.manager.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialPresenter_Factory implements Factory<TutorialPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SessionManager> sessionProvider;

  public TutorialPresenter_Factory(Provider<Application> applicationProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<SessionManager> sessionProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TutorialPresenter get() {
    return newInstance(applicationProvider, analyticsProvider, sessionProvider);
  }

  public static TutorialPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<SessionManager> sessionProvider) {
    return new TutorialPresenter_Factory(applicationProvider, analyticsProvider, sessionProvider);
  }

  public static TutorialPresenter newInstance(Provider<Application> applicationProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<SessionManager> sessionProvider) {
    // Provider values are fetched in constructor order: application, analytics tracker, then
    // session manager.
    return new TutorialPresenter(applicationProvider.get(), analyticsProvider.get(), sessionProvider.get());
  }
}
