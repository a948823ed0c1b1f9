/*
 * Dagger factory for SharedUsersPresenter. On every get it resolves the application and
 * RentalManager providers and builds a new presenter, so each injection gets its own presenter,
 * while the providers decide whether RentalManager is shared.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.domain.manager.RentalManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedUsersPresenter_Factory implements
    Factory {
    final private Provider<Application> applicationProvider;
    final private Provider<RentalManager> rentalManagerProvider;

    @Override
    public SharedUsersPresenter get() {

        return newInstance(this.applicationProvider, this.rentalManagerProvider);
    }

    public static SharedUsersPresenter newInstance(Provider<Application> applicationProvider, Provider<RentalManager> rentalManagerProvider) {

        // The application provider is read before the manager provider, and both are read at
        // creation time.
        Application application = (Application)applicationProvider.get();
        return new SharedUsersPresenter(application, (RentalManager)rentalManagerProvider.get());
    }

    /**
     * Static entry point that only wraps the two providers in a new factory.
     */
    public static SharedUsersPresenter_Factory create(Provider<Application> applicationProvider, Provider<RentalManager> rentalManagerProvider) {
        return new SharedUsersPresenter_Factory(applicationProvider, rentalManagerProvider);
    }

    public SharedUsersPresenter_Factory(Provider<Application> applicationProvider, Provider<RentalManager> rentalManagerProvider) {

        this.applicationProvider = applicationProvider;
        this.rentalManagerProvider = rentalManagerProvider;
    }
}
