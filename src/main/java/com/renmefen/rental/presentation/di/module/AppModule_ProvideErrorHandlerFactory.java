/*
 * Supplies the ReportSink binding: AppModule.provideErrorHandler wraps the resolved ChuckCollector
 * in a CrashReporter.
 */
package com.renmefen.rental.presentation.di.module;

import com.readystatesoftware.chuck.api.ChuckCollector;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideErrorHandler(); each get() calls the module again.
 */
public final class AppModule_ProvideErrorHandlerFactory implements Factory<ReportSink> {
  private final AppModule module;

  /**
   * Whatever ChuckCollector binding this provider yields is the one the CrashReporter is built
   * over.
   */
  private final Provider<ChuckCollector> chuckCollectorProvider;

  public AppModule_ProvideErrorHandlerFactory(AppModule module, Provider<ChuckCollector> chuckCollectorProvider) {
    this.module = module;
    this.chuckCollectorProvider = chuckCollectorProvider;
  }

  @Override
  public ReportSink get() {
    // The collector is resolved first, then handed to the module on each call.
    return provideErrorHandler(module, chuckCollectorProvider.get());
  }

  public static AppModule_ProvideErrorHandlerFactory create(AppModule module, Provider<ChuckCollector> chuckCollectorProvider) {
    return new AppModule_ProvideErrorHandlerFactory(module, chuckCollectorProvider);
  }

  public static ReportSink provideErrorHandler(AppModule instance, ChuckCollector chuckCollector) {
    // A null reporter from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideErrorHandler(chuckCollector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
