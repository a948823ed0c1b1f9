/*
 * Builds a RentalDetailUseCase for Dagger from providers of a thread executor, a main thread, a
 * report sink, a log sink and a rental interactor. The factory returned by create only stores the
 * providers. Each get hands them to the static provideInstance, which takes one value from each
 * provider and calls the use case's @Inject constructor with the values in its parameter order.
 * The rental interactor passed in becomes the repository that doInBackground queries for the
 * draft.
 */
package com.renmefen.rental.domain.detail;

import com.renmefen.rental.domain.interactor.RentalInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalDetailUseCaseFactory implements Factory<RentalDetailUseCase> {
  private final Provider<ThreadExecutor> threadExecutor;

  private final Provider<MainThread> mainThread;

  private final Provider<ReportSink> reportSink;

  private final Provider<LogSink> logSink;

  private final Provider<RentalInteractor> rentalInteractor;

  public RentalDetailUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    // The providers are kept without null checks; a null provider is only noticed when get calls
    // it.
    this.threadExecutor = threadExecutorProvider;
    this.mainThread = mainThreadProvider;
    this.reportSink = reportSinkProvider;
    this.logSink = logSinkProvider;
    this.rentalInteractor = rentalInteractorProvider;
  }

  @Override
  public RentalDetailUseCase get() {
    // Nothing is reused between calls, so each get returns a separate RentalDetailUseCase.
    return provideInstance(threadExecutor, mainThread, reportSink, logSink, rentalInteractor);
  }

  public static RentalDetailUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    // The arguments are evaluated left to right, so the rental interactor is fetched last, after
    // the four shared dependencies that go to the UseCase superclass.
    return new RentalDetailUseCase(threadExecutorProvider.get(), mainThreadProvider.get(), reportSinkProvider.get(), logSinkProvider.get(), rentalInteractorProvider.get());
  }

  public static RentalDetailUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider) {
    return new RentalDetailUseCaseFactory(threadExecutorProvider, mainThreadProvider, reportSinkProvider, logSinkProvider, rentalInteractorProvider);
  }
}
