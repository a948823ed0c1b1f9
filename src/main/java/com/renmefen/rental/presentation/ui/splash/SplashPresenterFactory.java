/*
 * Builds SplashPresenter instances for Dagger from five providers: the application, the activity,
 * RemoteConfig, BranchManager and SessionManager. The factory keeps the providers as fields, and
 * each get call goes through createPresenter to the static provideInstance. provideInstance reads
 * every provider once and passes the values straight to the presenter's constructor. create is a
 * static shortcut for the constructor.
 */
package com.renmefen.rental.presentation.ui.splash;

import android.app.Activity;
import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.manager.SessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that creates {@link SplashPresenter} instances.
 */
public final class SplashPresenterFactory implements Factory {

    /**
     * Kept as providers, not values, so each presenter built asks them again for its dependency.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<RemoteConfig> dataRepositoryProvider;
    private final Provider<BranchManager> branchManagerProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public SplashPresenterFactory(Provider<Application> applicationProvider,
                                   Provider<Activity> activityProvider,
                                   Provider<RemoteConfig> dataRepositoryProvider,
                                   Provider<BranchManager> branchManagerProvider,
                                   Provider<SessionManager> sessionManagerProvider) {

        this.applicationProvider = applicationProvider;
        this.activityProvider = activityProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.branchManagerProvider = branchManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Dagger's untyped entry point; each call builds a new SplashPresenter, whatever scope the
     * providers have.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public SplashPresenter createPresenter() {
        return provideInstance(applicationProvider,
                activityProvider,
                dataRepositoryProvider,
                branchManagerProvider,
                sessionManagerProvider);
    }

    /**
     * Static so the same construction can be used without a factory instance; the provider order
     * here must match the presenter constructor's argument order.
     */
    public static SplashPresenter provideInstance(
            Provider<Application> applicationProvider,
            Provider<Activity> activityProvider,
            Provider<RemoteConfig> dataRepositoryProvider,
            Provider<BranchManager> branchManagerProvider,
            Provider<SessionManager> sessionManagerProvider) {

        // Each provider's get is called exactly once per presenter, in argument order.
        return new SplashPresenter(
                applicationProvider.get(),
                activityProvider.get(),
                dataRepositoryProvider.get(),
                branchManagerProvider.get(),
                sessionManagerProvider.get()
        );

    }

    /**
     * Stores the given providers unchanged; nothing is resolved until get is called.
     */
    public static SplashPresenterFactory create(
            Provider<Application> applicationProvider,
            Provider<Activity> activityProvider,
            Provider<RemoteConfig> dataRepositoryProvider,
            Provider<BranchManager> branchManagerProvider,
            Provider<SessionManager> sessionManagerProvider) {
        return new SplashPresenterFactory(
                applicationProvider,
                activityProvider,
                dataRepositoryProvider,
                branchManagerProvider,
                sessionManagerProvider
        );
    }

}
