/*
 * Builds a LoadRentalOptions use case from ten providers. It shares the executor, main thread,
 * report sink and log sink with the other factories in this package. It also supplies the rental
 * manager, remote config, subscription interactor, vehicle type interactor, preferences manager
 * and analytics tracker, in that order, and takes no user interactor. The constructor and create
 * only store the providers. Each get() or createInstance() call runs newInstance, which resolves
 * every provider once and passes the ten values positionally to a new LoadRentalOptions.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.interactor.SubscriptionInteractor;
import com.renmefen.rental.domain.interactor.VehicleTypeInteractor;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.presentation.util.PreferencesManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RentalPresenterFactory implements Factory {
   /**
    * Hands back whatever createInstance() builds, typed as Object through the raw Factory
    * interface, so each request through this factory yields a separately constructed
    * LoadRentalOptions.
    */
   @Override
  public Object get() {
    return createInstance();
  }

  private final Provider<ThreadExecutor> firstProvider;

  private final Provider<MainThread> secondProvider;

  private final Provider<ReportSink> thirdProvider;

  private final Provider<LogSink> fourthProvider;

  /**
   * The rental manager sits fifth here, ahead of the subscription interactor, whereas the
   * subscription factories in this package place it after both interactors. Positions follow this
   * use case's constructor, not a shared order.
   */
  private final Provider<RentalManager> fifthProvider;

  private final Provider<RemoteConfig> sixthProvider;

  private final Provider<SubscriptionInteractor> seventhProvider;

  private final Provider<VehicleTypeInteractor> eighthProvider;

  private final Provider<PreferencesManager> ninthProvider;

  private final Provider<AnalyticsTracker> tenthProvider;

  public RentalPresenterFactory(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<RentalManager> fifthProvider, Provider<RemoteConfig> sixthProvider,
      Provider<SubscriptionInteractor> seventhProvider, Provider<VehicleTypeInteractor> eighthProvider,
      Provider<PreferencesManager> ninthProvider, Provider<AnalyticsTracker> tenthProvider) {
    // Stored without validation, so a null provider is only noticed when newInstance calls get()
    // on it.
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
  }

  public LoadRentalOptions createInstance() {
    return newInstance(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider);
  }

  public static LoadRentalOptions newInstance(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<RentalManager> fifthProvider, Provider<RemoteConfig> sixthProvider,
      Provider<SubscriptionInteractor> seventhProvider, Provider<VehicleTypeInteractor> eighthProvider,
      Provider<PreferencesManager> ninthProvider, Provider<AnalyticsTracker> tenthProvider) {
    // Arguments are evaluated left to right, so one call makes ten provider get() calls in field
    // order. If any of them throws, no LoadRentalOptions is constructed and the exception reaches
    // the caller of get().
    return new LoadRentalOptions(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get());
  }

  public static RentalPresenterFactory create(Provider<ThreadExecutor> firstProvider,
      Provider<MainThread> secondProvider, Provider<ReportSink> thirdProvider, Provider<LogSink> fourthProvider,
      Provider<RentalManager> fifthProvider, Provider<RemoteConfig> sixthProvider,
      Provider<SubscriptionInteractor> seventhProvider, Provider<VehicleTypeInteractor> eighthProvider,
      Provider<PreferencesManager> ninthProvider, Provider<AnalyticsTracker> tenthProvider) {
    return new RentalPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider);
  }
}
