/*
 * Builds a CancelRentalUseCase from seven Dagger providers. Besides the thread executor, main
 * thread, report sink, log sink and rental interactor, it also supplies a user interactor and a
 * rental manager. create returns a factory that only holds the providers. Each get then delegates
 * to the static provideInstance, which asks every provider once and passes the results to the use
 * case constructor in the order the fields are declared. provideInstance is static and takes the
 * providers as arguments, so it works without a factory instance.
 */
package com.renmefen.rental.domain.detail;

import com.renmefen.rental.domain.interactor.RentalInteractor;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalActionUseCaseFactory implements Factory<CancelRentalUseCase> {
  private final Provider<ThreadExecutor> threadExecutor;

  private final Provider<MainThread> mainThread;

  private final Provider<ReportSink> reportSink;

  private final Provider<LogSink> logSink;

  private final Provider<RentalInteractor> rentalInteractor;

  private final Provider<UserInteractor> userInteractor;

  private final Provider<RentalManager> rentalManager;

  public RentalActionUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<RentalManager> rentalManagerProvider) {
    // Each field keeps the matching provider untouched, and no null check is made, so a missing
    // provider surfaces only as a NullPointerException inside get.
    this.threadExecutor = threadExecutorProvider;
    this.mainThread = mainThreadProvider;
    this.reportSink = reportSinkProvider;
    this.logSink = logSinkProvider;
    this.rentalInteractor = rentalInteractorProvider;
    this.userInteractor = userInteractorProvider;
    this.rentalManager = rentalManagerProvider;
  }

  @Override
  public CancelRentalUseCase get() {
    // A new CancelRentalUseCase is produced per call; any sharing of the interactors or the rental
    // manager comes from the providers, not from this factory.
    return provideInstance(threadExecutor, mainThread, reportSink, logSink, rentalInteractor, userInteractor, rentalManager);
  }

  public static CancelRentalUseCase provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<RentalManager> rentalManagerProvider) {
    // Arguments are evaluated left to right, so the rental interactor is requested before the user
    // interactor, and the rental manager is requested last; a provider that throws stops
    // construction at that point.
    return new CancelRentalUseCase(threadExecutorProvider.get(), mainThreadProvider.get(), reportSinkProvider.get(), logSinkProvider.get(), rentalInteractorProvider.get(), userInteractorProvider.get(), rentalManagerProvider.get());
  }

  public static RentalActionUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<RentalManager> rentalManagerProvider) {
    // The seven arguments are stored in the same order as the constructor parameters, and create
    // adds no other step.
    return new RentalActionUseCaseFactory(threadExecutorProvider, mainThreadProvider, reportSinkProvider, logSinkProvider, rentalInteractorProvider, userInteractorProvider, rentalManagerProvider);
  }
}
