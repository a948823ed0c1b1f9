/*
 * Supplies the app version string by resolving the Application and passing it to
 * AppModule.provideAppVersion, which reads versionName from the package manager.
 */
package com.renmefen.rental.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideAppVersion(); each get() calls the module again.
 */
public final class AppModule_ProvideAppVersionFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAppVersionFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // The Application provider is resolved on each get(), just before the module looks up the
    // package info.
    return provideAppVersion(module, applicationProvider.get());
  }

  public static AppModule_ProvideAppVersionFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideAppVersionFactory(module, applicationProvider);
  }

  public static String provideAppVersion(AppModule instance, Application application) {
    // versionName may be null when the package sets none; the check then throws a
    // NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(instance.provideAppVersion(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
