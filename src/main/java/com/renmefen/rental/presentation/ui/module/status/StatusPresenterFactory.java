/*
 * Dagger factory that builds a StatusAdapter from the Application its provider supplies; get,
 * createPresenter and the static newInstance all end in one constructor call, and the provider is
 * queried again on every call rather than cached.
 */
package com.renmefen.rental.presentation.ui.module.status;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusPresenterFactory implements Factory<StatusAdapter> {
    private final Provider<Application> applicationProvider;

    @Override
    public StatusAdapter get() {
        return createPresenter();
    }

    public StatusPresenterFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public StatusAdapter createPresenter() {
        return newInstance(applicationProvider);
    }

    public static StatusAdapter newInstance(Provider<Application> applicationProvider) {
        return new StatusAdapter(applicationProvider.get());
    }

    public static StatusPresenterFactory create(Provider<Application> applicationProvider) {
        return new StatusPresenterFactory(applicationProvider);
    }
}
