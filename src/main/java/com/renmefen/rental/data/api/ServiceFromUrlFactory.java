/*
 * Supplies a NetworkLoggingInterceptor from ApiModule.provideAnalyticsInterceptor, which takes a
 * single URL string. get resolves the String provider through getApiService, and provideApiService
 * calls the module, rejecting a null result.
 */
package com.renmefen.rental.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.renmefen.rental.data.api.interceptor.NetworkLoggingInterceptor;

public final class ServiceFromUrlFactory implements Factory<NetworkLoggingInterceptor> {
    private final ApiModule module;
    private final javax.inject.Provider<String> urlProvider;

    public ServiceFromUrlFactory(ApiModule module, javax.inject.Provider<String> urlProvider) {
        this.module = module;
        this.urlProvider = urlProvider;
    }

    @Override
    public NetworkLoggingInterceptor get() {
        return getApiService(this.module, this.urlProvider);
    }

    public static NetworkLoggingInterceptor getApiService(ApiModule module, javax.inject.Provider<String> urlProvider) {
        // The URL string is resolved on every call and passed on unchecked, so a null or empty
        // string reaches the module as it is.
        return provideApiService(module, urlProvider.get());
    }

    public static ServiceFromUrlFactory create(ApiModule module, javax.inject.Provider<String> urlProvider) {
        return new ServiceFromUrlFactory(module, urlProvider);
    }

    public static NetworkLoggingInterceptor provideApiService(ApiModule module, String url) {
        return Preconditions.checkNotNull(module.provideAnalyticsInterceptor(url), "Cannot return null from a non-@Nullable @Provides method");
    }
}
