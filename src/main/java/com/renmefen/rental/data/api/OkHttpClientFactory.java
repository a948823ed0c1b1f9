/*
 * Builds the OkHttpClient by handing six dependencies to ApiModule.provideOkHttpClient: an
 * ApiErrorInterceptor, a SessionInterceptor, a NetworkLoggingInterceptor, an
 * HttpLoggingInterceptor, a ChuckInterceptor and a Cache. The constructor and create only store
 * the module and six providers, and nothing is resolved until get runs. get passes them to
 * getOkHttpClient, which asks each provider once and forwards the results to provideOkHttpClient,
 * where the module is called and a null client is rejected. RetrofitFactory takes an OkHttpClient
 * provider as one of its inputs.
 */
package com.renmefen.rental.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.renmefen.rental.data.api.interceptor.ApiErrorInterceptor;
import com.renmefen.rental.data.api.interceptor.NetworkLoggingInterceptor;
import com.renmefen.rental.data.api.interceptor.SessionInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    /**
     * Provider field names do not match their types: this one supplies the
     * NetworkLoggingInterceptor, while converterServiceProvider, repositoryApiProvider and
     * clientHelperProvider supply the error, session and Chuck interceptors.
     */
    private final javax.inject.Provider<NetworkLoggingInterceptor> apiServiceProvider;
    private final javax.inject.Provider<ApiErrorInterceptor> converterServiceProvider;
    private final javax.inject.Provider<Cache> httpCacheProvider;

    private final javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> clientHelperProvider;
    private final javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private final ApiModule module;
    private final javax.inject.Provider<SessionInterceptor> repositoryApiProvider;

    /**
     * Parameter order here matches the argument order of ApiModule.provideOkHttpClient, not the
     * field declaration order above.
     */
    public OkHttpClientFactory(
            ApiModule module,
            javax.inject.Provider<ApiErrorInterceptor> converterServiceProvider,
            javax.inject.Provider<SessionInterceptor> repositoryApiProvider,
            javax.inject.Provider<NetworkLoggingInterceptor> apiServiceProvider,
            javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> clientHelperProvider,
            javax.inject.Provider<Cache> httpCacheProvider
    ) {
        this.module = module;
        this.converterServiceProvider = converterServiceProvider;
        this.repositoryApiProvider = repositoryApiProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.clientHelperProvider = clientHelperProvider;
        this.httpCacheProvider = httpCacheProvider;

    }

    /**
     * Each get asks the module for a client again; whether repeated calls yield the same object is
     * up to the module and the providers.
     */
    @Override
    public OkHttpClient get() {
        return getOkHttpClient(this.module, this.converterServiceProvider, this.repositoryApiProvider, this.apiServiceProvider, this.loggingInterceptorProvider, this.clientHelperProvider, this.httpCacheProvider);
    }

    /**
     * Each provider is resolved once per call, in argument order: error interceptor, session
     * interceptor, network logging interceptor, HTTP logging interceptor, Chuck interceptor, then cache. Any
     * provider that builds a fresh object gives every client its own instance.
     */
    public static OkHttpClient getOkHttpClient(
            ApiModule module,
            javax.inject.Provider<ApiErrorInterceptor> converterServiceProvider,
            javax.inject.Provider<SessionInterceptor> repositoryApiProvider,
            javax.inject.Provider<NetworkLoggingInterceptor> apiServiceProvider,
            javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> clientHelperProvider,
            javax.inject.Provider<Cache> httpCacheProvider
    ) {
        // Because the provider calls are arguments of one expression, Java evaluates them left to
        // right, so a provider that throws stops the later ones from being asked and no client is
        // built.
        return provideOkHttpClient(module, converterServiceProvider.get(), repositoryApiProvider.get(), apiServiceProvider.get(), loggingInterceptorProvider.get(), clientHelperProvider.get(), httpCacheProvider.get());
    }

    public static OkHttpClientFactory create(
            ApiModule module,
            javax.inject.Provider<ApiErrorInterceptor> converterServiceProvider,
            javax.inject.Provider<SessionInterceptor> repositoryApiProvider,
            javax.inject.Provider<NetworkLoggingInterceptor> apiServiceProvider,
            javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            javax.inject.Provider<com.readystatesoftware.chuck.ChuckInterceptor> clientHelperProvider,
            javax.inject.Provider<Cache> httpCacheProvider
    ) {
        return new OkHttpClientFactory(module, converterServiceProvider, repositoryApiProvider, apiServiceProvider, loggingInterceptorProvider, clientHelperProvider, httpCacheProvider);
    }

    public static OkHttpClient provideOkHttpClient(
            ApiModule module,
            ApiErrorInterceptor apiErrorInterceptor,
            SessionInterceptor sessionInterceptor,
            NetworkLoggingInterceptor networkLoggingInterceptor,
            HttpLoggingInterceptor interceptor,
            com.readystatesoftware.chuck.ChuckInterceptor serviceRef,
            Cache cache) {
        // Every argument is passed through unchanged; which interceptors run, in what order, and
        // how the cache is attached is decided inside ApiModule.provideOkHttpClient. A null client
        // throws with this message.
        return Preconditions.checkNotNull(module.provideOkHttpClient(apiErrorInterceptor, sessionInterceptor, networkLoggingInterceptor, interceptor, serviceRef, cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
