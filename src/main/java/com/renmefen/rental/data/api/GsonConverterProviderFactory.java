/*
 * Supplies the GsonConverterFactory that ApiModule.provideGsonConverterFactory wraps around a Gson
 * instance. get resolves the Gson provider through getGsonConverterFactory, and
 * provideGsonConverterFactory invokes the module, rejecting a null result.
 */
package com.renmefen.rental.data.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterProviderFactory implements Factory<GsonConverterFactory> {
    private final javax.inject.Provider<Gson> gsonProvider;
    private final ApiModule module;

    public GsonConverterProviderFactory(ApiModule module, javax.inject.Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonConverterFactory get() {
        return getGsonConverterFactory(this.module, this.gsonProvider);
    }

    public static GsonConverterFactory getGsonConverterFactory(ApiModule module, javax.inject.Provider<Gson> gsonProvider) {
        // The Gson comes from the provider on each call, so the converter uses whatever
        // configuration that Gson carries; this same GsonConverterFactory type is also taken by
        // ResponseBodyParser and RetrofitFactory.
        return provideGsonConverterFactory(module, gsonProvider.get());
    }

    public static GsonConverterProviderFactory create(ApiModule module, javax.inject.Provider<Gson> gsonProvider) {
        return new GsonConverterProviderFactory(module, gsonProvider);
    }

    public static GsonConverterFactory provideGsonConverterFactory(ApiModule module, Gson gson) {
        return Preconditions.checkNotNull(module.provideGsonConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
