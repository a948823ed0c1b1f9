/*
 * Supplies the OkHttp Cache that ApiModule.provideCache builds from the Application. get resolves
 * the Application provider via getHttpCache, and provideHttpCache calls the module and rejects a
 * null Cache.
 */
package com.renmefen.rental.data.api;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class HttpCacheFactory implements Factory<Cache> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final ApiModule module;

    public HttpCacheFactory(ApiModule module, javax.inject.Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
        return getHttpCache(this.module, this.applicationProvider);
    }

    public static Cache getHttpCache(ApiModule module, javax.inject.Provider<Application> applicationProvider) {
        // The Application is fetched from the provider on each call before the module runs, so the
        // provider must be able to supply it whenever a Cache is requested.
        return provideHttpCache(module, applicationProvider.get());
    }

    public static HttpCacheFactory create(ApiModule module, javax.inject.Provider<Application> applicationProvider) {
        return new HttpCacheFactory(module, applicationProvider);
    }

    public static Cache provideHttpCache(ApiModule module, Application application) {
        return Preconditions.checkNotNull(module.provideCache(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
