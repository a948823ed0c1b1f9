/*
 * Builds an UploadFeedbackUseCase from five Dagger providers: a thread executor, a main thread, a
 * report sink, a log sink and a rental interactor. create returns a factory that just holds the
 * providers. Each get passes them to the static provideInstance, which asks every provider once
 * and passes the results to the use case constructor in field order. provideInstance is static, so
 * callers holding the providers can also build the use case without a factory instance.
 */
package com.renmefen.rental.domain.detail;

import com.renmefen.rental.domain.interactor.RentalInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalDetailUseCaseFactory2 implements Factory<UploadFeedbackUseCase> {
  private final Provider<ThreadExecutor> threadExecutor;

  private final Provider<MainThread> mainThread;

  private final Provider<ReportSink> reportSink;

  private final Provider<LogSink> logSink;

  private final Provider<RentalInteractor> rentalInteractor;

  public RentalDetailUseCaseFactory2(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    // The providers are kept as passed, with no null check, so a null provider only throws a
    // NullPointerException when the first get runs.
    this.threadExecutor = threadExecutorProvider;
    this.mainThread = mainThreadProvider;
    this.reportSink = reportSinkProvider;
    this.logSink = logSinkProvider;
    this.rentalInteractor = rentalInteractorProvider;
  }

  @Override
  public UploadFeedbackUseCase get() {
    // Each call builds a new UploadFeedbackUseCase, and the factory keeps no reference to it
    // afterwards.
    return provideInstance(threadExecutor, mainThread, reportSink, logSink, rentalInteractor);
  }

  public static UploadFeedbackUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    // The providers are asked left to right, and a provider that throws stops construction before
    // the later ones are asked.
    return new UploadFeedbackUseCase(threadExecutorProvider.get(), mainThreadProvider.get(), reportSinkProvider.get(), logSinkProvider.get(), rentalInteractorProvider.get());
  }

  public static RentalDetailUseCaseFactory2 create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    return new RentalDetailUseCaseFactory2(threadExecutorProvider, mainThreadProvider, reportSinkProvider, logSinkProvider, rentalInteractorProvider);
  }
}
