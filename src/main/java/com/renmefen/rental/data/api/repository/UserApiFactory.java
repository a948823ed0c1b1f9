/*
 * Supplies UserApi instances to dependency injection; create wraps the given ApiService provider,
 * and each get resolves it and builds a new UserApi with its own freshly made mappers.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.services.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserApiFactory implements Factory<UserApi> {

    private final Provider<ApiService> apiServiceProvider;

    public UserApiFactory(final Provider<ApiService> provider) {
        apiServiceProvider = provider;
    }

    @Override
    public UserApi get() {
        return newInstance(apiServiceProvider);
    }

    public static UserApi newInstance(final Provider<ApiService> provider) {
        return new UserApi(provider.get());
    }

    public static UserApiFactory create(final Provider<ApiService> provider) {
        return new UserApiFactory(provider);
    }
}
