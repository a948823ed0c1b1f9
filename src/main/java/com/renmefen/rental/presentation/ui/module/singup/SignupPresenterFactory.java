/*
 * Builds SignUpPresenter instances for Dagger from seven providers that are resolved only when a
 * presenter is requested. create wraps the providers in a factory, get forwards them to
 * provideInstance, and provideInstance calls each provider's get once and passes the results to
 * the SignUpPresenter constructor. No presenter is cached, so every get call constructs a new one;
 * whether the dependencies are shared depends on the providers given.
 */
package com.renmefen.rental.presentation.ui.module.singup;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.listing.ClearBranchUseCase;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.manager.SessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignupPresenterFactory implements Factory<SignUpPresenter> {
  /**
   * Providers are stored unresolved so nothing is fetched until get runs. Go by each field's type,
   * not its name: profileManagerProvider supplies an ActivityTracker and settingsProvider an
   * AnalyticsTracker.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ClearBranchUseCase> interactorProvider;

  private final Provider<RemoteConfig> remoteConfigManagerProvider;

  private final Provider<BranchManager> branchManagerProvider;

  private final Provider<ActivityTracker> profileManagerProvider;

  private final Provider<AnalyticsTracker> settingsProvider;

  public SignupPresenterFactory(
      Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ClearBranchUseCase> interactorProvider,
      Provider<RemoteConfig> remoteConfigManagerProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ActivityTracker> profileManagerProvider,
      Provider<AnalyticsTracker> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.interactorProvider = interactorProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.branchManagerProvider = branchManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Delegates to the static method so that code holding only the providers, without a factory
   * instance, builds presenters the same way.
   */
  @Override
  public SignUpPresenter get() {
    return provideInstance(
        applicationProvider,
        sessionManagerProvider,
        interactorProvider,
        remoteConfigManagerProvider,
        branchManagerProvider,
        profileManagerProvider,
        settingsProvider);
  }

  public static SignUpPresenter provideInstance(
      Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ClearBranchUseCase> interactorProvider,
      Provider<RemoteConfig> remoteConfigManagerProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ActivityTracker> profileManagerProvider,
      Provider<AnalyticsTracker> settingsProvider) {
    // Arguments are passed by position and must stay in step with the SignUpPresenter
    // constructor's parameter order. If any provider's get throws, no presenter is built and the
    // exception propagates.
    return new SignUpPresenter(
        applicationProvider.get(),
        sessionManagerProvider.get(),
        interactorProvider.get(),
        remoteConfigManagerProvider.get(),
        branchManagerProvider.get(),
        profileManagerProvider.get(),
        settingsProvider.get());
  }

  /**
   * Only stores the providers; none is called here, so building the factory never creates a
   * dependency.
   */
  public static SignupPresenterFactory create(
      Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ClearBranchUseCase> interactorProvider,
      Provider<RemoteConfig> remoteConfigManagerProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ActivityTracker> profileManagerProvider,
      Provider<AnalyticsTracker> settingsProvider) {
    return new SignupPresenterFactory(
        applicationProvider,
        sessionManagerProvider,
        interactorProvider,
        remoteConfigManagerProvider,
        branchManagerProvider,
        profileManagerProvider,
        settingsProvider);
  }
}
