/*
 * Dagger factory for WebViewPresenter. Every get() builds a new presenter from the current
 * Application and Activity providers.
 */
package com.renmefen.rental.presentation.ui.module.help;

import android.app.Activity;
import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {

    private final Provider<Application> applicationProvider;
    private final Provider<Activity> activityProvider;

    public WebViewPresenterFactory(Provider<Application> applicationProvider, Provider<Activity> activityProvider) {
        this.applicationProvider = applicationProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public WebViewPresenter get() {
        // The providers are resolved on every call, not cached.
        return newPresenter(this.applicationProvider, this.activityProvider);
    }

    public static WebViewPresenter newPresenter(Provider<Application> applicationProvider, Provider<Activity> activityProvider) {
        // Both providers are resolved here, at construction time, in the order application then
        // activity.
        return new WebViewPresenter(applicationProvider.get(), activityProvider.get());
    }

    /**
     * Wraps the two providers for later get() calls.
     */
    public static WebViewPresenterFactory create(Provider<Application> applicationProvider, Provider<Activity> activityProvider) {
        return new WebViewPresenterFactory(applicationProvider, activityProvider);
    }
}
