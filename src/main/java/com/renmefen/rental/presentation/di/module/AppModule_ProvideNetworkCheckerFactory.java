/*
 * Supplies the ChuckCollector binding: AppModule.provideNetworkChecker builds it from the resolved
 * Application, and CrashReporter later receives that same collector.
 */
package com.renmefen.rental.presentation.di.module;

import android.app.Application;
import com.readystatesoftware.chuck.api.ChuckCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideNetworkChecker(); each get() calls the module again.
 */
public final class AppModule_ProvideNetworkCheckerFactory implements Factory<ChuckCollector> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideNetworkCheckerFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChuckCollector get() {
    // The Application is resolved on each get() and passed straight to the module.
    return provideNetworkChecker(module, applicationProvider.get());
  }

  public static AppModule_ProvideNetworkCheckerFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideNetworkCheckerFactory(module, applicationProvider);
  }

  public static ChuckCollector provideNetworkChecker(AppModule instance, Application application) {
    // A null collector from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNetworkChecker(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
