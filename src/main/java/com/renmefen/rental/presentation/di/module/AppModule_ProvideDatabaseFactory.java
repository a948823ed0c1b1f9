/*
 * Supplies the LogSink binding; despite the method name, AppModule.provideDatabase returns an
 * AndroidLogSink.
 */
package com.renmefen.rental.presentation.di.module;

import com.renmefen.rental.logging.LogSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.provideDatabase(); each get() calls the module again.
 */
public final class AppModule_ProvideDatabaseFactory implements Factory<LogSink> {
  private final AppModule module;

  public AppModule_ProvideDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LogSink get() {
    return provideDatabase(module);
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module) {
    return new AppModule_ProvideDatabaseFactory(module);
  }

  public static LogSink provideDatabase(AppModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
