/*
 * Builds a TrackAttribution use case from seven providers: executor, main thread, report sink, log
 * sink, user interactor and two String providers. The providers are only stored at construction.
 * Each get() or createInstance() call goes through newInstance, which calls every provider once
 * and passes the values positionally to a new TrackAttribution.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.reporting.ReportSink;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StringArgFactory implements Factory {
   /**
    * Returns the TrackAttribution from createInstance() as Object, one new instance per call.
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

  /**
   * The sixth and seventh providers share the type Provider<String>, so the compiler cannot tell
   * them apart. Exchanging them in the constructor, create or newInstance would still compile but
   * would hand the two strings to TrackAttribution in each other's slots.
   */
  private final Provider<String> sixthProvider;

  private final Provider<String> seventhProvider;

  public StringArgFactory(Provider<ThreadExecutor> firstProvider, Provider<MainThread> secondProvider,
      Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<String> sixthProvider, Provider<String> seventhProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  public TrackAttribution createInstance() {
    return newInstance(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }

  public static TrackAttribution newInstance(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<String> sixthProvider, Provider<String> seventhProvider) {
    // Whatever values the two String providers return are passed straight to TrackAttribution, and
    // this method does not inspect them.
    return new TrackAttribution(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
  }

  public static StringArgFactory create(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<UserInteractor> fifthProvider, Provider<String> sixthProvider, Provider<String> seventhProvider) {
    return new StringArgFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
  }
}
