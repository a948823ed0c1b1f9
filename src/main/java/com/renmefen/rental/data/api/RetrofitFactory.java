/*
 * Supplies the Retrofit instance from ApiModule.provideRetrofit, assembled from a base URL string,
 * an OkHttpClient, a GsonConverterFactory and a UnitConverterFactory. Construction only stores
 * providers; get passes them to getRetrofit, which resolves each in that order and hands the
 * values to provideRetrofit for the module call and null check. ApiInterfaceFactory takes this
 * Retrofit to obtain the ApiService.
 */
package com.renmefen.rental.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.renmefen.rental.data.api.converter.UnitConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final javax.inject.Provider<String> baseUrlProvider;
    private final javax.inject.Provider<OkHttpClient> clientProvider;
    private final javax.inject.Provider<GsonConverterFactory> converterProvider;
    private final javax.inject.Provider<UnitConverterFactory> unitConverterFactoryProvider;
    private final ApiModule module;

    public RetrofitFactory(ApiModule module, javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<GsonConverterFactory> converterProvider, javax.inject.Provider<UnitConverterFactory> unitConverterFactoryProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
        this.unitConverterFactoryProvider = unitConverterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        return getRetrofit(this.module, this.baseUrlProvider, this.clientProvider, this.converterProvider, this.unitConverterFactoryProvider);
    }

    public static Retrofit getRetrofit(ApiModule module, javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<GsonConverterFactory> converterProvider, javax.inject.Provider<UnitConverterFactory> unitConverterFactoryProvider) {
        // When the client provider wired in is OkHttpClientFactory, resolving it here runs that
        // whole chain, so one Retrofit request may build interceptors, a cache and a client.
        return provideRetrofit(module, baseUrlProvider.get(), clientProvider.get(), converterProvider.get(), unitConverterFactoryProvider.get());
    }

    public static RetrofitFactory create(ApiModule module, javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<GsonConverterFactory> converterProvider, javax.inject.Provider<UnitConverterFactory> unitConverterFactoryProvider) {
        return new RetrofitFactory(module, baseUrlProvider, clientProvider, converterProvider, unitConverterFactoryProvider);
    }

    public static Retrofit provideRetrofit(ApiModule module, String baseUrl, OkHttpClient client, GsonConverterFactory factory, UnitConverterFactory unitConverterFactory) {
        // How the two converter factories are ordered on the Retrofit builder is decided inside
        // ApiModule.provideRetrofit; this method passes them through unchanged.
        return Preconditions.checkNotNull(module.provideRetrofit(baseUrl, client, factory, unitConverterFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
