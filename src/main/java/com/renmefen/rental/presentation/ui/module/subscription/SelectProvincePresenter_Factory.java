/*
 * Dagger factory for SelectProvincePresenter. It holds providers for the application and the city
 * use case, and on every get it resolves both and builds a new presenter, so no instance is shared
 * between calls.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.domain.usecase2.SubscriptionListUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelectProvincePresenter_Factory implements
    Factory {
    final private Provider<Application> applicationProvider;
    final private Provider<SubscriptionListUseCase> getCitiesProvider;

    @Override
    public SelectProvincePresenter get() {
        return newInstance(this.applicationProvider, this.getCitiesProvider);
    }

    /**
     * Both providers are read here, at creation time, rather than when the factory is built; the
     * application is fetched first.
     */
    public static SelectProvincePresenter newInstance(Provider<Application> applicationProvider, Provider<SubscriptionListUseCase> getCitiesProvider) {
        Application application = (Application)applicationProvider.get();
        return new SelectProvincePresenter(application, (SubscriptionListUseCase)getCitiesProvider.get());
    }

    /**
     * Static alternative to the constructor; it only stores the providers.
     */
    public static SelectProvincePresenter_Factory create(Provider<Application> applicationProvider, Provider<SubscriptionListUseCase> getCitiesProvider) {
        return new SelectProvincePresenter_Factory(applicationProvider, getCitiesProvider);
    }

    public SelectProvincePresenter_Factory(Provider<Application> applicationProvider, Provider<SubscriptionListUseCase> getCitiesProvider) {
        this.applicationProvider = applicationProvider;
        this.getCitiesProvider = getCitiesProvider;
    }
}
