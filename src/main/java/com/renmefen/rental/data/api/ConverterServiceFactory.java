/*
 * Supplies the ApiErrorInterceptor built by ApiModule.provideErrorsInterceptor from a
 * ResponseBodyParser. get passes its stored module and parser provider to getConverterService,
 * which resolves the parser and hands it to provideConverterService for the module call and null
 * check.
 */
package com.renmefen.rental.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.renmefen.rental.data.api.interceptor.ApiErrorInterceptor;

public final class ConverterServiceFactory implements Factory<ApiErrorInterceptor> {
    private final ApiModule module;
    private final javax.inject.Provider<ResponseBodyParser> responseBodyParserProvider;

    public ConverterServiceFactory(ApiModule module, javax.inject.Provider<ResponseBodyParser> responseBodyParserProvider) {
        this.module = module;
        this.responseBodyParserProvider = responseBodyParserProvider;
    }

    @Override
    public ApiErrorInterceptor get() {
        return getConverterService(this.module, this.responseBodyParserProvider);
    }

    public static ApiErrorInterceptor getConverterService(ApiModule module, javax.inject.Provider<ResponseBodyParser> responseBodyParserProvider) {
        // The parser provider is asked on every call; whether that returns a fresh
        // ResponseBodyParser or a shared one is decided by the provider passed to create.
        return provideConverterService(module, responseBodyParserProvider.get());
    }

    public static ConverterServiceFactory create(ApiModule module, javax.inject.Provider<ResponseBodyParser> responseBodyParserProvider) {
        return new ConverterServiceFactory(module, responseBodyParserProvider);
    }

    public static ApiErrorInterceptor provideConverterService(ApiModule module, ResponseBodyParser responseBodyParser) {
        return Preconditions.checkNotNull(module.provideErrorsInterceptor(responseBodyParser), "Cannot return null from a non-@Nullable @Provides method");
    }
}
