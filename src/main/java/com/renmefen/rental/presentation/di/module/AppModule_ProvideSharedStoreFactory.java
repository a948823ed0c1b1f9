/*
 * Builds InstallReferrerManager from five dependencies (the Application, PreferencesManager,
 * TrackAttribution, LogSink and ReportSink), each held as a provider and resolved only when get()
 * runs. The module then passes them to the InstallReferrerManager constructor with reporter ahead
 * of logger.
 */
package com.renmefen.rental.presentation.di.module;

import android.app.Application;
import com.renmefen.rental.InstallReferrerManager;
import com.renmefen.rental.domain.usecase2.TrackAttribution;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.presentation.util.PreferencesManager;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideSharedStore(); each get() calls the module again.
 */
public final class AppModule_ProvideSharedStoreFactory implements Factory<InstallReferrerManager> {
  private final AppModule module;

  /**
   * The five providers line up one-to-one with the parameters of AppModule.provideSharedStore.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<TrackAttribution> trackAttributionProvider;

  private final Provider<LogSink> loggerProvider;

  private final Provider<ReportSink> reporterProvider;

  /**
   * The constructor and create() take logger before reporter, so both providers must be passed in
   * that order; both are typed, so a swap fails to compile.
   */
  public AppModule_ProvideSharedStoreFactory(AppModule module, Provider<Application> applicationProvider, Provider<PreferencesManager> preferencesProvider, Provider<TrackAttribution> trackAttributionProvider, Provider<LogSink> loggerProvider, Provider<ReportSink> reporterProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackAttributionProvider = trackAttributionProvider;
    this.loggerProvider = loggerProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public InstallReferrerManager get() {
    // Arguments are evaluated left to right: application, preferences, trackAttribution, logger,
    // then reporter.
    return provideSharedStore(module, applicationProvider.get(), preferencesProvider.get(), trackAttributionProvider.get(), loggerProvider.get(), reporterProvider.get());
  }

  public static AppModule_ProvideSharedStoreFactory create(AppModule module, Provider<Application> applicationProvider, Provider<PreferencesManager> preferencesProvider, Provider<TrackAttribution> trackAttributionProvider, Provider<LogSink> loggerProvider, Provider<ReportSink> reporterProvider) {
    return new AppModule_ProvideSharedStoreFactory(module, applicationProvider, preferencesProvider, trackAttributionProvider, loggerProvider, reporterProvider);
  }

  public static InstallReferrerManager provideSharedStore(AppModule instance, Application application, PreferencesManager preferences, TrackAttribution trackAttribution, LogSink logger, ReportSink reporter) {
    // A null manager from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSharedStore(application, preferences, trackAttribution, logger, reporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
