/*
 * Produces the endpoint string by handing the resolved PreferencesManager to
 * AppModule.provideBaseUrl, which reads the value stored under endpoint_key.
 */
package com.renmefen.rental.presentation.di.module;

import com.renmefen.rental.presentation.util.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideBaseUrl(); each get() calls the module again.
 */
public final class AppModule_ProvideBaseUrlFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<PreferencesManager> preferencesProvider;

  public AppModule_ProvideBaseUrlFactory(AppModule module, Provider<PreferencesManager> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {
    // The preferences provider is consulted on each get(), and the endpoint is read afresh through
    // it.
    return provideBaseUrl(module, preferencesProvider.get());
  }

  public static AppModule_ProvideBaseUrlFactory create(AppModule module, Provider<PreferencesManager> preferencesProvider) {
    return new AppModule_ProvideBaseUrlFactory(module, preferencesProvider);
  }

  public static String provideBaseUrl(AppModule instance, PreferencesManager preferences) {
    // If the read returns null, the check throws a NullPointerException rather than passing a null
    // URL onward.
    return Preconditions.checkNotNull(instance.provideBaseUrl(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
