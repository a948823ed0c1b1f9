/*
 * Produces CancelSubscription use cases. Construction only records seven providers, and resolution
 * waits until get() or createInstance() hands them to the static newInstance. newInstance takes
 * one value from each provider and forwards the values positionally. The field order (executor,
 * main thread, report sink, log sink, user interactor, subscription interactor, rental manager) is
 * therefore the contract with the CancelSubscription constructor. The static create is a second
 * entry point with exactly the constructor's parameter list.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.SubscriptionInteractor;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.reporting.ReportSink;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a CancelSubscription use case, with the same seven dependencies in the same order as
 * ReactivateSubscription. Each get() creates a new instance.
 */
public final class ReceiptFactory implements Factory {
   /**
    * The Factory interface is used raw here, so get() returns Object. Callers get the
    * CancelSubscription built by createInstance() and must cast if they need the concrete type.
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

  public ReceiptFactory(Provider<ThreadExecutor> firstProvider, Provider<MainThread> secondProvider,
      Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<SubscriptionInteractor> sixthProvider,
      Provider<RentalManager> seventhProvider) {
    // No argument is checked here. A null provider is kept and only surfaces as a
    // NullPointerException when createInstance first calls its get().
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  /**
   * Every call resolves all seven providers again and builds a new CancelSubscription.
   */
  public CancelSubscription createInstance() {
    return newInstance(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }

  /**
   * The arguments are positional. The user interactor, subscription interactor and rental manager
   * must appear in the order that the CancelSubscription constructor declares.
   */
  public static CancelSubscription newInstance(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<SubscriptionInteractor> sixthProvider,
      Provider<RentalManager> seventhProvider) {
    // If any provider's get() throws, the arguments after it are not evaluated and no
    // CancelSubscription is constructed. The exception reaches the caller of get() or
    // createInstance().
    return new CancelSubscription(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }

  public static ReceiptFactory create(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<SubscriptionInteractor> sixthProvider,
      Provider<RentalManager> seventhProvider) {
    // create only calls the constructor, so both entry points produce equivalent factories holding
    // the same provider references.
    return new ReceiptFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }
}
