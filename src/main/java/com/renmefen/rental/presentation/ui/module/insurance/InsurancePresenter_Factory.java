/*
 * Builds InsurancePresenter instances for Dagger from four providers, one for each constructor
 * argument. get and createPresenter both end in newInsurancePresenter. That method calls every
 * provider's get() at creation time, so each presenter receives whatever instances the providers
 * hand out at that moment, not values fixed when the factory was built. create is a static
 * shortcut for the constructor.
 */
package com.renmefen.rental.presentation.ui.module.insurance;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.search.SearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsurancePresenter_Factory implements Factory {
    /**
     * Providers are stored unresolved; no dependency is looked up until a presenter is requested.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<RentalManager> rentalManagerProvider;

    private final Provider<RemoteConfig> remoteConfigManagerProvider;

    private final Provider<SearchUseCase> useCaseProvider;

    public InsurancePresenter_Factory(Provider<Application> applicationProvider,
                                      Provider<RentalManager> rentalManagerProvider,
                                      Provider<RemoteConfig> remoteConfigManagerProvider,
                                      Provider<SearchUseCase> useCaseProvider) {
        this.applicationProvider = applicationProvider;
        this.rentalManagerProvider = rentalManagerProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public Object get() {
        // Declared as Object because Factory is implemented without a type argument;
        // createPresenter returns the same result already typed.
        return createPresenter();
    }

    public InsurancePresenter createPresenter() {
        return newInsurancePresenter(applicationProvider, rentalManagerProvider,
                remoteConfigManagerProvider, useCaseProvider);
    }

    public static InsurancePresenter_Factory create(Provider<Application> applicationProvider,
                                                    Provider<RentalManager> rentalManagerProvider,
                                                    Provider<RemoteConfig> remoteConfigManagerProvider,
                                                    Provider<SearchUseCase> useCaseProvider) {
        return new InsurancePresenter_Factory(applicationProvider, rentalManagerProvider,
                remoteConfigManagerProvider, useCaseProvider);
    }

    /**
     * Static, so a presenter can be built from providers without a factory instance. The arguments
     * follow the constructor order: application, rental manager, remote config, search use case.
     */
    public static InsurancePresenter newInsurancePresenter(
            Provider<Application> applicationProvider,
            Provider<RentalManager> rentalManagerProvider,
            Provider<RemoteConfig> remoteConfigManagerProvider,
            Provider<SearchUseCase> useCaseProvider) {
        // Every provider is queried on every call here. A provider that yields a new object each
        // time therefore gives each presenter fresh dependencies.
        return new InsurancePresenter(applicationProvider.get(), rentalManagerProvider.get(),
                remoteConfigManagerProvider.get(), useCaseProvider.get());
    }
}
