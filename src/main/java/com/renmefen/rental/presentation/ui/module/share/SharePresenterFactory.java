/*
 * Builds SharePresenter instances from providers for the application, RemoteConfig and
 * UserAccount, constructing a new presenter with fresh provider values on every get() call.
 */
package com.renmefen.rental.presentation.ui.module.share;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.UserAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePresenterFactory implements Factory {
    private final Provider<Application> applicationProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<UserAccount> userProvider;

    public SharePresenterFactory(Provider<Application> application, Provider<RemoteConfig> remoteConfig, Provider<UserAccount> user) {
        this.applicationProvider = application;
        this.remoteConfigProvider = remoteConfig;
        this.userProvider = user;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public SharePresenter createPresenter() {
        return newInstance(this.applicationProvider, this.remoteConfigProvider, this.userProvider);
    }

    public static SharePresenter newInstance(Provider<Application> application, Provider<RemoteConfig> remoteConfig, Provider<UserAccount> user) {
        // Because the presenter reads RemoteConfig in its constructor, each new instance holds the
        // config values current when this runs.
        return new SharePresenter(application.get(), remoteConfig.get(), user.get());
    }

    public static SharePresenterFactory create(Provider<Application> application, Provider<RemoteConfig> remoteConfig, Provider<UserAccount> user) {
        // Stores the providers only; none of them is queried until get().
        return new SharePresenterFactory(application, remoteConfig, user);
    }
}
