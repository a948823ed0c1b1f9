/*
 * Dagger factory that builds a HistoryPresenter by taking each constructor dependency from its
 * Provider. get delegates to provideInstance, so every call builds a new presenter from the
 * providers' current values. create only wraps the four providers and resolves nothing.
 */
package com.renmefen.rental.presentation.ui.module.history;

import android.app.Application;

import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.listing.GetBranches;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  /**
   * Held as Providers, not resolved values, so nothing is fetched until get or provideInstance
   * runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GetBranches> useCaseProvider;

  public HistoryPresenter_Factory(Provider<Application> applicationProvider,
      Provider<MainThread> mainThreadProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<GetBranches> useCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public HistoryPresenter get() {
    return provideInstance(applicationProvider, mainThreadProvider, sessionManagerProvider, useCaseProvider);
  }

  public static HistoryPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<MainThread> mainThreadProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<GetBranches> useCaseProvider) {
    return new HistoryPresenter_Factory(applicationProvider, mainThreadProvider, sessionManagerProvider, useCaseProvider);
  }

  public static HistoryPresenter provideInstance(Provider<Application> applicationProvider,
      Provider<MainThread> mainThreadProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<GetBranches> useCaseProvider) {
    // Arguments follow the constructor's order: application, main thread, session manager, then
    // the use case.
    return new HistoryPresenter(applicationProvider.get(), mainThreadProvider.get(), sessionManagerProvider.get(), useCaseProvider.get());
  }
}
