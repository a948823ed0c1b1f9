/*
 * Dagger factory for SharedUsersAdapter. Each get resolves the presenter provider and builds a new
 * adapter around it, and create is a static route to the constructor.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedUsersAdapter_Factory implements
    Factory {
    final private Provider<SharedUsersPresenter> presenterProvider;

    @Override
    public SharedUsersAdapter get() {

        return newInstance(this.presenterProvider);
    }

    public static SharedUsersAdapter newInstance(Provider<SharedUsersPresenter> presenterProvider) {
        // The presenter is fetched from its provider at this point, once per adapter.
        return new SharedUsersAdapter((SharedUsersPresenter)presenterProvider.get());
    }

    public static SharedUsersAdapter_Factory create(Provider<SharedUsersPresenter> presenterProvider) {
        return new SharedUsersAdapter_Factory(presenterProvider);
    }

    public SharedUsersAdapter_Factory(Provider<SharedUsersPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }
}
