/*
 * Dagger factory for UserInfoPresenter. get goes through createPresenter to newInstance, which
 * resolves the application and session manager providers and builds a new presenter on every call.
 * create builds the factory statically.
 */
package com.renmefen.rental.presentation.ui.module.documentation;

import android.app.Application;

import com.renmefen.rental.domain.manager.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserInfoPresenterFactory
        implements Factory<UserInfoPresenter> {

    private final Provider<Application> applicationProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    @Override
    public UserInfoPresenter get() {
        return createPresenter();
    }

    /**
     * Only stores the providers; they are first called in newInstance.
     */
    public UserInfoPresenterFactory(
            Provider<Application> applicationProvider,
            Provider<SessionManager> sessionManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public UserInfoPresenter createPresenter() {
        return newInstance(applicationProvider, sessionManagerProvider);
    }

    public static UserInfoPresenter newInstance(
            Provider<Application> applicationProvider,
            Provider<SessionManager> sessionManagerProvider) {
        // Nothing is cached, so each call returns a separate presenter.
        return new UserInfoPresenter(applicationProvider.get(), sessionManagerProvider.get());
    }

    public static UserInfoPresenterFactory create(
            Provider<Application> applicationProvider,
            Provider<SessionManager> sessionManagerProvider) {
        return new UserInfoPresenterFactory(applicationProvider, sessionManagerProvider);
    }
}
