/*
 * Builds MainPresenter instances for the dependency graph from eight providers held since
 * construction. get and createPresenter both go through newInstance, which calls get on every
 * provider and passes the results to the MainPresenter constructor. Each call therefore yields a
 * new presenter built from whatever instances the providers return at that moment. create is a
 * static shortcut for the constructor with the same argument order.
 */
package com.renmefen.rental.presentation.ui.module.main;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.usecase2.LoadRentalOptions;
import com.renmefen.rental.presentation.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory
implements Factory {
    private final Provider<Application> applicationProvider;
    private final Provider<BranchManager> branchManagerProvider;
    private final Provider<PreferencesManager> preferencesUtilsProvider;
    private final Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider;
    private final Provider<LoadRentalOptions> getVehiclesInfoProvider;
    private final Provider<MainThread> mainThreadProvider;
    private final Provider<RemoteConfig> remoteConfigManagerProvider;
    private final Provider<RentalManager> rentalManagerProvider;

    public MainPresenterFactory(Provider<Application> applicationProvider, Provider<RentalManager> rentalManagerProvider, Provider<BranchManager> branchManagerProvider, Provider<MainThread> mainThreadProvider, Provider<PreferencesManager> preferencesUtilsProvider, Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider, Provider<RemoteConfig> remoteConfigManagerProvider, Provider<LoadRentalOptions> getVehiclesInfoProvider) {
        this.applicationProvider = applicationProvider;
        this.rentalManagerProvider = rentalManagerProvider;
        this.branchManagerProvider = branchManagerProvider;
        this.mainThreadProvider = mainThreadProvider;
        this.preferencesUtilsProvider = preferencesUtilsProvider;
        this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.getVehiclesInfoProvider = getVehiclesInfoProvider;
    }

    public static MainPresenterFactory create(Provider<Application> applicationProvider, Provider<RentalManager> rentalManagerProvider, Provider<BranchManager> branchManagerProvider, Provider<MainThread> mainThreadProvider, Provider<PreferencesManager> preferencesUtilsProvider, Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider, Provider<RemoteConfig> remoteConfigManagerProvider, Provider<LoadRentalOptions> getVehiclesInfoProvider) {
        return new MainPresenterFactory(applicationProvider, rentalManagerProvider, branchManagerProvider, mainThreadProvider, preferencesUtilsProvider, firebaseAnalyticsManagerProvider, remoteConfigManagerProvider, getVehiclesInfoProvider);
    }

    public static MainPresenter newInstance(Provider<Application> applicationProvider, Provider<RentalManager> rentalManagerProvider, Provider<BranchManager> branchManagerProvider, Provider<MainThread> mainThreadProvider, Provider<PreferencesManager> preferencesUtilsProvider, Provider<AnalyticsTracker> firebaseAnalyticsManagerProvider, Provider<RemoteConfig> remoteConfigManagerProvider, Provider<LoadRentalOptions> getVehiclesInfoProvider) {
        // Provider values are taken in the constructor's parameter order; a provider that throws
        // ends the call before any presenter is built.
        return new MainPresenter(applicationProvider.get(), rentalManagerProvider.get(), branchManagerProvider.get(), mainThreadProvider.get(), preferencesUtilsProvider.get(), firebaseAnalyticsManagerProvider.get(), remoteConfigManagerProvider.get(), getVehiclesInfoProvider.get());
    }

    public MainPresenter createPresenter() {
        return MainPresenterFactory.newInstance(this.applicationProvider, this.rentalManagerProvider, this.branchManagerProvider, this.mainThreadProvider, this.preferencesUtilsProvider, this.firebaseAnalyticsManagerProvider, this.remoteConfigManagerProvider, this.getVehiclesInfoProvider);
    }

    @Override
    public Object get() {
        // Returns a new presenter on each call, and no instance is cached here.
        return this.createPresenter();
    }
}
