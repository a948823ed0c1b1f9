/*
 * Supplies the RemoteConfig binding; AppModule.providePreferenceStore takes no arguments and
 * returns a new RemoteConfigRepository, so no providers are held.
 */
package com.renmefen.rental.presentation.di.module;

import com.renmefen.rental.data.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.providePreferenceStore(); each get() calls the module again.
 */
public final class AppModule_ProvidePreferenceStoreFactory implements Factory<RemoteConfig> {
  private final AppModule module;

  public AppModule_ProvidePreferenceStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return providePreferenceStore(module);
  }

  public static AppModule_ProvidePreferenceStoreFactory create(AppModule module) {
    return new AppModule_ProvidePreferenceStoreFactory(module);
  }

  public static RemoteConfig providePreferenceStore(AppModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePreferenceStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
