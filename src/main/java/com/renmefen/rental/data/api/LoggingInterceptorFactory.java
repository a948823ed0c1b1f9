/*
 * Supplies the HttpLoggingInterceptor from ApiModule.provideLoggingInterceptor; the module is its
 * only input, and OkHttpClientFactory takes this interceptor type as one of its inputs.
 */
package com.renmefen.rental.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final ApiModule module;

    public LoggingInterceptorFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        return getLoggingInterceptor(this.module);
    }

    public static HttpLoggingInterceptor getLoggingInterceptor(ApiModule module) {
        return provideLoggingInterceptor(module);
    }

    public static LoggingInterceptorFactory create(ApiModule module) {
        return new LoggingInterceptorFactory(module);
    }

    public static HttpLoggingInterceptor provideLoggingInterceptor(ApiModule module) {
        // How the interceptor is configured is up to ApiModule; this method only checks that the
        // result is not null.
        return Preconditions.checkNotNull(module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
