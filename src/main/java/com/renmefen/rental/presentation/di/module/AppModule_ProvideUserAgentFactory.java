/*
 * Builds the user-agent string by passing the resolved app version to AppModule.provideUserAgent,
 * which adds the Android release and device model.
 */
package com.renmefen.rental.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideUserAgent(); each get() calls the module again.
 */
public final class AppModule_ProvideUserAgentFactory implements Factory<String> {
  private final AppModule module;

  /**
   * The Provider<String> type does not tell the endpoint, app version and user-agent strings
   * apart, so the caller of create must pass the app-version provider.
   */
  private final Provider<String> appVersionProvider;

  public AppModule_ProvideUserAgentFactory(AppModule module, Provider<String> appVersionProvider) {
    this.module = module;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public String get() {
    // The version is resolved on every get(), so the string is rebuilt each time.
    return provideUserAgent(module, appVersionProvider.get());
  }

  public static AppModule_ProvideUserAgentFactory create(AppModule module, Provider<String> appVersionProvider) {
    return new AppModule_ProvideUserAgentFactory(module, appVersionProvider);
  }

  public static String provideUserAgent(AppModule instance, String appVersion) {
    // A null user agent from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserAgent(appVersion), "Cannot return null from a non-@Nullable @Provides method");
  }
}
