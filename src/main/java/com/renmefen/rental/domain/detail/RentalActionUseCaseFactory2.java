/*
 * Builds a ConfigGateway for Dagger from seven providers: a thread executor, a main thread, a
 * report sink, a log sink, a rental interactor, a rental manager and an analytics tracker. create
 * only captures the providers in a factory. On each get, the static provideInstance asks every
 * provider for a value once and passes the values to the ConfigGateway constructor in that order.
 * The same static method can build a ConfigGateway from providers directly, with no factory object
 * involved.
 */
package com.renmefen.rental.domain.detail;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.interactor.RentalInteractor;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalActionUseCaseFactory2 implements Factory<ConfigGateway> {
  private final Provider<ThreadExecutor> threadExecutor;

  private final Provider<MainThread> mainThread;

  private final Provider<ReportSink> reportSink;

  private final Provider<LogSink> logSink;

  private final Provider<RentalInteractor> rentalInteractor;

  private final Provider<RentalManager> rentalManager;

  private final Provider<AnalyticsTracker> analyticsTracker;

  public RentalActionUseCaseFactory2(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider, Provider<RentalManager> rentalManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // No validation takes place here; a null provider is kept and only breaks with a
    // NullPointerException later, when get calls it.
    this.threadExecutor = threadExecutorProvider;
    this.mainThread = mainThreadProvider;
    this.reportSink = reportSinkProvider;
    this.logSink = logSinkProvider;
    this.rentalInteractor = rentalInteractorProvider;
    this.rentalManager = rentalManagerProvider;
    this.analyticsTracker = analyticsTrackerProvider;
  }

  @Override
  public ConfigGateway get() {
    // get holds no cached ConfigGateway, so two calls give two separate objects whose dependencies
    // are whatever the providers return each time.
    return provideInstance(threadExecutor, mainThread, reportSink, logSink, rentalInteractor, rentalManager, analyticsTracker);
  }

  public static ConfigGateway provideInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider, Provider<RentalManager> rentalManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Evaluation is left to right, so the analytics tracker is requested last, after the rental
    // manager; if an earlier provider throws, later providers are never asked.
    return new ConfigGateway(threadExecutorProvider.get(), mainThreadProvider.get(), reportSinkProvider.get(), logSinkProvider.get(), rentalInteractorProvider.get(), rentalManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static RentalActionUseCaseFactory2 create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reportSinkProvider, Provider<LogSink> logSinkProvider, Provider<RentalInteractor> rentalInteractorProvider, Provider<RentalManager> rentalManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // The rental manager comes before the analytics tracker here and in the constructor; create
    // passes the providers straight through in that order.
    return new RentalActionUseCaseFactory2(threadExecutorProvider, mainThreadProvider, reportSinkProvider, logSinkProvider, rentalInteractorProvider, rentalManagerProvider, analyticsTrackerProvider);
  }
}
