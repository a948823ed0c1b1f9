/*
 * Builds a CancelExtensionUseCase for Dagger from providers of a thread executor, a main thread, a
 * report sink, a log sink and a rental interactor. The factory from create just keeps the five
 * providers. Each get forwards them to the static provideInstance, which asks every provider once
 * and passes the values to the use case constructor in declaration order. Callers that already
 * hold providers can skip the factory and call provideInstance themselves.
 */
package com.renmefen.rental.domain.detail;

import com.renmefen.rental.domain.interactor.RentalInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailUseCaseFactory2 implements Factory<CancelExtensionUseCase> {
  private final Provider<ThreadExecutor> threadExecutor;

  private final Provider<MainThread> mainThread;

  private final Provider<ReportSink> reportSink;

  private final Provider<LogSink> logSink;

  private final Provider<RentalInteractor> rentalInteractor;

  public DetailUseCaseFactory2(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    // The providers are stored as given, so a null one is accepted here and only fails when get
    // dereferences it.
    this.threadExecutor = threadExecutorProvider;
    this.mainThread = mainThreadProvider;
    this.reportSink = reportSinkProvider;
    this.logSink = logSinkProvider;
    this.rentalInteractor = rentalInteractorProvider;
  }

  @Override
  public CancelExtensionUseCase get() {
    // Every get builds a new CancelExtensionUseCase; this factory keeps no instance between calls.
    return provideInstance(threadExecutor, mainThread, reportSink, logSink, rentalInteractor);
  }

  public static CancelExtensionUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    // The five provider get calls happen left to right, once per built use case.
    return new CancelExtensionUseCase(threadExecutorProvider.get(), mainThreadProvider.get(), reportSinkProvider.get(), logSinkProvider.get(), rentalInteractorProvider.get());
  }

  public static DetailUseCaseFactory2 create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    return new DetailUseCaseFactory2(threadExecutorProvider, mainThreadProvider, reportSinkProvider, logSinkProvider, rentalInteractorProvider);
  }
}
