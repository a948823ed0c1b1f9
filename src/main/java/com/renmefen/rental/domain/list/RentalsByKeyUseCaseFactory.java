/*
 * Builds a RentalsByKeyUseCase for Dagger from five providers: a thread executor, a main thread, a
 * report sink, a log sink and a user interactor. create wraps the providers in a factory without
 * calling them. Each get sends them to the static provideInstance, which takes one value per
 * provider and passes the values to the use case's @Inject constructor in order. The user
 * interactor supplied here is the repository whose getPromotions the use case calls with the
 * search key.
 */
package com.renmefen.rental.domain.list;

import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalsByKeyUseCaseFactory implements Factory<RentalsByKeyUseCase> {
  private final Provider<ThreadExecutor> threadExecutor;

  private final Provider<MainThread> mainThread;

  private final Provider<ReportSink> reportSink;

  private final Provider<LogSink> logSink;

  private final Provider<UserInteractor> userInteractor;

  public RentalsByKeyUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<UserInteractor> userInteractorProvider) {
    // The providers are stored unchecked; a null provider only fails, with a NullPointerException,
    // once get asks it for a value.
    this.threadExecutor = threadExecutorProvider;
    this.mainThread = mainThreadProvider;
    this.reportSink = reportSinkProvider;
    this.logSink = logSinkProvider;
    this.userInteractor = userInteractorProvider;
  }

  @Override
  public RentalsByKeyUseCase get() {
    // A new RentalsByKeyUseCase is created on every call, and the factory keeps no instance of it.
    return provideInstance(threadExecutor, mainThread, reportSink, logSink, userInteractor);
  }

  public static RentalsByKeyUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<UserInteractor> userInteractorProvider) {
    // Left-to-right evaluation means the user interactor is requested last, after the four
    // dependencies that are forwarded to the UseCase superclass.
    return new RentalsByKeyUseCase(threadExecutorProvider.get(), mainThreadProvider.get(), reportSinkProvider.get(), logSinkProvider.get(), userInteractorProvider.get());
  }

  public static RentalsByKeyUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<UserInteractor> userInteractorProvider) {
    return new RentalsByKeyUseCaseFactory(threadExecutorProvider, mainThreadProvider, reportSinkProvider, logSinkProvider, userInteractorProvider);
  }
}
