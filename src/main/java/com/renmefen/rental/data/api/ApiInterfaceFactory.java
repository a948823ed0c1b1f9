/*
 * Supplies the ApiService that ApiModule.provideApiService builds from a Retrofit instance,
 * through Dagger's Factory interface. get hands its stored module and provider to getRetrofitApi,
 * which resolves the Retrofit and passes it to provideRetrofitApi, where the module is called and
 * a null result is rejected.
 */
package com.renmefen.rental.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import com.renmefen.rental.data.api.services.ApiService;

public final class ApiInterfaceFactory implements Factory<ApiService> {
    private final ApiModule module;
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    public ApiInterfaceFactory(ApiModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        return getRetrofitApi(this.module, this.retrofitProvider);
    }

    public static ApiService getRetrofitApi(ApiModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return provideRetrofitApi(module, retrofitProvider.get());
    }

    public static ApiInterfaceFactory create(ApiModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ApiInterfaceFactory(module, retrofitProvider);
    }

    public static ApiService provideRetrofitApi(ApiModule module, Retrofit retrofit) {
        // A null ApiService from the module fails here with a NullPointerException carrying this
        // message, instead of surfacing later at a call site.
        return Preconditions.checkNotNull(module.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
