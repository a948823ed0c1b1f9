/*
 * Builds a LoginUseCase from five Dagger providers: a thread executor, a main thread, a report
 * sink, a log sink and a user interactor. The factory returned by create only keeps the providers.
 * Each get delegates to the static provideInstance, which asks each provider once and passes the
 * values to the LoginUseCase constructor in that order. provideInstance can also be called on its
 * own with providers when no factory object is wanted.
 */
package com.renmefen.rental.domain.list;

import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalsUseCaseFactory implements Factory<LoginUseCase> {
  private final Provider<ThreadExecutor> threadExecutor;

  private final Provider<MainThread> mainThread;

  private final Provider<ReportSink> reportSink;

  private final Provider<LogSink> logSink;

  private final Provider<UserInteractor> userInteractor;

  public RentalsUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<UserInteractor> userInteractorProvider) {
    // No null checks are made here, so a null provider stays hidden until get dereferences it.
    this.threadExecutor = threadExecutorProvider;
    this.mainThread = mainThreadProvider;
    this.reportSink = reportSinkProvider;
    this.logSink = logSinkProvider;
    this.userInteractor = userInteractorProvider;
  }

  @Override
  public LoginUseCase get() {
    // Each call returns a separate LoginUseCase, because this factory holds providers only and
    // never an instance of the use case.
    return provideInstance(threadExecutor, mainThread, reportSink, logSink, userInteractor);
  }

  public static LoginUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<UserInteractor> userInteractorProvider) {
    // The providers are asked left to right, with the user interactor last, once for each use case
    // built.
    return new LoginUseCase(threadExecutorProvider.get(), mainThreadProvider.get(), reportSinkProvider.get(), logSinkProvider.get(), userInteractorProvider.get());
  }

  public static RentalsUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<UserInteractor> userInteractorProvider) {
    return new RentalsUseCaseFactory(threadExecutorProvider, mainThreadProvider, reportSinkProvider, logSinkProvider, userInteractorProvider);
  }
}
