/*
 * Dagger factory that creates a UserFormPresenter from providers of the application, the
 * RentalManager and the current UserAccount. get() delegates to newInstance, which reads each
 * provider once and builds a new presenter on every call; create only stores the providers.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.manager.RentalManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFormPresenterFactory implements Factory<UserFormPresenter> {
    private final Provider<Application> applicationProvider;
    private final Provider<RentalManager> rentalManagerProvider;
    private final Provider<UserAccount> userAccountProvider;

    public UserFormPresenterFactory(Provider<Application> applicationProvider, Provider<RentalManager> rentalManagerProvider, Provider<UserAccount> userAccountProvider) {
        this.applicationProvider = applicationProvider;
        this.rentalManagerProvider = rentalManagerProvider;
        this.userAccountProvider = userAccountProvider;
    }

    @Override
    public UserFormPresenter get() {
        return newInstance(this.applicationProvider, this.rentalManagerProvider, this.userAccountProvider);
    }

    public static UserFormPresenter newInstance(Provider<Application> applicationProvider, Provider<RentalManager> rentalManagerProvider, Provider<UserAccount> userAccountProvider) {
        // The account provider may supply null, which the presenter accepts as having no current
        // user, so save then skips the current-user email check.
        return new UserFormPresenter(applicationProvider.get(), rentalManagerProvider.get(), userAccountProvider.get());
    }

    public static UserFormPresenterFactory create(Provider<Application> applicationProvider, Provider<RentalManager> rentalManagerProvider, Provider<UserAccount> userAccountProvider) {
        return new UserFormPresenterFactory(applicationProvider, rentalManagerProvider, userAccountProvider);
    }
}
