/*
 * Dagger factory that produces DeliveryPickupPresenter instances from seven providers. get goes
 * through createPresenter to newInstance, which resolves every provider on each call and passes
 * the results to the presenter constructor. Each call therefore returns a new presenter with
 * freshly resolved dependencies, while create only wraps the providers and resolves nothing.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.usecase2.CreateRental;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelectDatesPresenterFactory implements Factory<DeliveryPickupPresenter> {

    /**
     * Providers are kept unresolved, and their order here mirrors the constructor's parameter
     * order.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<RentalManager> rentalManagerProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<CreateRental> createRentalProvider;
    private final Provider<MainThread> mainThreadProvider;

    /**
     * No instance is cached here, so two calls give two separate presenters.
     */
    @Override
    public DeliveryPickupPresenter get() {
        return createPresenter();
    }

    public SelectDatesPresenterFactory(Provider<Application> applicationProvider, Provider<RentalManager> rentalManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CreateRental> createRentalProvider, Provider<MainThread> mainThreadProvider) {
        this.applicationProvider = applicationProvider;
        this.rentalManagerProvider = rentalManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.createRentalProvider = createRentalProvider;
        this.mainThreadProvider = mainThreadProvider;
    }

    public DeliveryPickupPresenter createPresenter() {
        return newInstance(applicationProvider, rentalManagerProvider, sessionManagerProvider, remoteConfigProvider, analyticsTrackerProvider, createRentalProvider, mainThreadProvider);
    }

    /**
     * Arguments go to DeliveryPickupPresenter in this order: application, rental manager, session
     * manager, remote config, analytics tracker, create-rental use case, main thread. Adding or
     * reordering a presenter parameter means changing this call, the factory constructor and
     * create together.
     */
    public static DeliveryPickupPresenter newInstance(
            Provider<Application> application, Provider<RentalManager> rentalManager,
            Provider<SessionManager> sessionManager, Provider<RemoteConfig> remoteConfig,
            Provider<AnalyticsTracker> analyticsTracker, Provider<CreateRental> createRental,
            Provider<MainThread> mainThread) {
        return new DeliveryPickupPresenter(application.get(), rentalManager.get(),
                sessionManager.get(), remoteConfig.get(), analyticsTracker.get(), createRental.get(),
                mainThread.get());
    }

    /**
     * Builds the factory without calling any provider; resolution happens only when get or
     * newInstance runs.
     */
    public static SelectDatesPresenterFactory create(
            Provider<Application> application, Provider<RentalManager> rentalManager,
            Provider<SessionManager> sessionManager, Provider<RemoteConfig> remoteConfig,
            Provider<AnalyticsTracker> analyticsTracker, Provider<CreateRental> createRental,
            Provider<MainThread> mainThread) {
        return new SelectDatesPresenterFactory(application, rentalManager, sessionManager, remoteConfig, analyticsTracker, createRental, mainThread);
    }
}
