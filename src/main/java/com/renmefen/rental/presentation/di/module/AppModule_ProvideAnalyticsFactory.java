/*
 * Builds the AnalyticsTracker binding. It resolves the Application and ActivityTracker providers
 * and passes both to AppModule.provideAnalytics, which constructs an AnalyticsTracker from them.
 */
package com.renmefen.rental.presentation.di.module;

import android.app.Application;
import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.manager.ActivityTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideAnalytics(); each get() calls the module again.
 */
public final class AppModule_ProvideAnalyticsFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  /**
   * Providers are held rather than values, so each dependency is resolved only when get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ActivityTracker> activityTrackerProvider;

  public AppModule_ProvideAnalyticsFactory(AppModule module, Provider<Application> applicationProvider, Provider<ActivityTracker> activityTrackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.activityTrackerProvider = activityTrackerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Java evaluates arguments left to right, so the Application provider is asked before the
    // ActivityTracker provider on every call.
    return provideAnalytics(module, applicationProvider.get(), activityTrackerProvider.get());
  }

  public static AppModule_ProvideAnalyticsFactory create(AppModule module, Provider<Application> applicationProvider, Provider<ActivityTracker> activityTrackerProvider) {
    return new AppModule_ProvideAnalyticsFactory(module, applicationProvider, activityTrackerProvider);
  }

  public static AnalyticsTracker provideAnalytics(AppModule instance, Application application, ActivityTracker activityTracker) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAnalytics(application, activityTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
