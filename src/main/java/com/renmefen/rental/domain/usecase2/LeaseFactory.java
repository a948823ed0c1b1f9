/*
 * Builds a CreateSubscription use case from eight injected providers: the thread executor, main
 * thread, report sink, log sink, user interactor, subscription interactor, rental manager and an
 * analytics tracker. The constructor and the static create only store the providers, and no
 * dependency is resolved until get() or createInstance() runs. Each of those calls goes through
 * newInstance, which takes one value from every provider and passes the results positionally to
 * the CreateSubscription constructor, so each call yields a separate use case object.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.SubscriptionInteractor;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.reporting.ReportSink;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeaseFactory implements Factory {
   /**
    * Forwards to createInstance(). Because the Factory interface is used raw, callers receive the
    * CreateSubscription typed only as Object.
    */
   @Override
  public Object get() {
    return createInstance();
  }

  private final Provider<ThreadExecutor> firstProvider;

  private final Provider<MainThread> secondProvider;

  private final Provider<ReportSink> thirdProvider;

  private final Provider<LogSink> fourthProvider;

  private final Provider<UserInteractor> fifthProvider;

  private final Provider<SubscriptionInteractor> sixthProvider;

  private final Provider<RentalManager> seventhProvider;

  /**
   * This is the one dependency not shared with the seven-provider factories in this package, and
   * it is passed last to CreateSubscription.
   */
  private final Provider<AnalyticsTracker> eighthProvider;

  public LeaseFactory(Provider<ThreadExecutor> firstProvider, Provider<MainThread> secondProvider,
      Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<SubscriptionInteractor> sixthProvider,
      Provider<RentalManager> seventhProvider, Provider<AnalyticsTracker> eighthProvider) {
    // Providers are stored as given without null checks, so a null provider only fails, with a
    // NullPointerException, when createInstance first calls its get().
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
  }

  public CreateSubscription createInstance() {
    return newInstance(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
  }

  public static CreateSubscription newInstance(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<SubscriptionInteractor> sixthProvider,
      Provider<RentalManager> seventhProvider, Provider<AnalyticsTracker> eighthProvider) {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // with eight get() calls for each use case built.
    return new CreateSubscription(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get());
  }

  public static LeaseFactory create(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<SubscriptionInteractor> sixthProvider,
      Provider<RentalManager> seventhProvider, Provider<AnalyticsTracker> eighthProvider) {
    return new LeaseFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
  }
}
