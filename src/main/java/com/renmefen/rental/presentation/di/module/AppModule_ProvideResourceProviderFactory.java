/*
 * Supplies PreferencesManager by wrapping the resolved SharedPreferences. It is the middle link
 * between the SharedPreferences binding and the consumers that read or store values through it,
 * such as the endpoint and InstallReferrerManager bindings.
 */
package com.renmefen.rental.presentation.di.module;

import android.content.SharedPreferences;
import com.renmefen.rental.presentation.util.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideResourceProvider(); each get() calls the module again.
 */
public final class AppModule_ProvideResourceProviderFactory implements Factory<PreferencesManager> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideResourceProviderFactory(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesManager get() {
    // The SharedPreferences provider is resolved before the module constructs the wrapper.
    return provideResourceProvider(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideResourceProviderFactory create(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideResourceProviderFactory(module, sharedPreferencesProvider);
  }

  public static PreferencesManager provideResourceProvider(AppModule instance, SharedPreferences sharedPreferences) {
    // A null wrapper from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideResourceProvider(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
