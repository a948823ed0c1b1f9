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
 * Builds a ReactivateSubscription use case. Every get() returns a new instance, and nothing is cached
 * in this class.
 */
public final class InvoiceFactory implements Factory {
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
   * The seven providers are kept as they are and only asked for values when an instance is built.
   */
  public InvoiceFactory(Provider<ThreadExecutor> firstProvider, Provider<MainThread> secondProvider,
      Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<SubscriptionInteractor> sixthProvider,
      Provider<RentalManager> seventhProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  /**
   * Every call pulls fresh values from all seven providers and then constructs a new
   * ReactivateSubscription.
   */
  public ReactivateSubscription createInstance() {
    return newInstance(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }

  /**
   * The order of the constructor arguments matters. The user interactor comes before the
   * subscription interactor, followed by the rental manager, so the positions must match the
   * ReactivateSubscription constructor.
   */
  public static ReactivateSubscription newInstance(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<SubscriptionInteractor> sixthProvider,
      Provider<RentalManager> seventhProvider) {
    // The get() calls run left to right. An exception from any provider stops construction before
    // the later providers are consulted.
    return new ReactivateSubscription(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }

  /**
   * This only wraps the providers. No dependency is created until createInstance or get runs.
   */
  public static InvoiceFactory create(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<SubscriptionInteractor> sixthProvider,
      Provider<RentalManager> seventhProvider) {
    return new InvoiceFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }
}
