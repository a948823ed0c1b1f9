/*
 * Builds a new CalculateSubscriptionCheckoutUseCase from five Dagger providers: a thread executor,
 * a main thread, a report sink, a log sink and a rental interactor. create wraps the providers in
 * a factory that only stores them. Each get call passes them to the static provideInstance, which
 * pulls one value from every provider and hands them to the use case constructor. provideInstance
 * can also be called directly with providers, without building a factory.
 */
package com.renmefen.rental.domain.detail;

import com.renmefen.rental.domain.interactor.RentalInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailUseCaseFactory implements Factory<CalculateSubscriptionCheckoutUseCase> {
  private final Provider<ThreadExecutor> threadExecutor;

  private final Provider<MainThread> mainThread;

  private final Provider<ReportSink> reportSink;

  private final Provider<LogSink> logSink;

  private final Provider<RentalInteractor> rentalInteractor;

  public DetailUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    // Nothing here checks for null, so a null provider only fails, with a NullPointerException,
    // once get runs.
    this.threadExecutor = threadExecutorProvider;
    this.mainThread = mainThreadProvider;
    this.reportSink = reportSinkProvider;
    this.logSink = logSinkProvider;
    this.rentalInteractor = rentalInteractorProvider;
  }

  @Override
  public CalculateSubscriptionCheckoutUseCase get() {
    // Nothing is cached: every call builds a separate use case, and whether its dependencies are
    // shared depends only on what each provider returns.
    return provideInstance(threadExecutor, mainThread, reportSink, logSink, rentalInteractor);
  }

  public static CalculateSubscriptionCheckoutUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    // Java evaluates arguments left to right, so the providers are asked in this order: executor,
    // main thread, report sink, log sink, interactor.
    return new CalculateSubscriptionCheckoutUseCase(threadExecutorProvider.get(), mainThreadProvider.get(), reportSinkProvider.get(), logSinkProvider.get(), rentalInteractorProvider.get());
  }

  public static DetailUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    return new DetailUseCaseFactory(threadExecutorProvider, mainThreadProvider, reportSinkProvider, logSinkProvider, rentalInteractorProvider);
  }
}
