package com.renmefen.rental.data.api;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ChuckInterceptor from ApiModule.provideChuckInterceptor, built from the Application and a
 * com.readystatesoftware.chuck.api.ChuckCollector instance.
 */
public final class ClientHelperFactory implements Factory<com.readystatesoftware.chuck.ChuckInterceptor> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<com.readystatesoftware.chuck.api.ChuckCollector> clientHelperProvider;
    private final ApiModule module;

    public ClientHelperFactory(ApiModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<com.readystatesoftware.chuck.api.ChuckCollector> clientHelperProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.clientHelperProvider = clientHelperProvider;
    }

    @Override
    public com.readystatesoftware.chuck.ChuckInterceptor get() {
        return getClientHelper(this.module, this.applicationProvider, this.clientHelperProvider);
    }

    /**
     * Both providers are resolved in order, the Application first and then the ChuckCollector,
     * before the module method is invoked.
     */
    public static com.readystatesoftware.chuck.ChuckInterceptor getClientHelper(ApiModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<com.readystatesoftware.chuck.api.ChuckCollector> clientHelperProvider) {
        return provideClientHelper(module, applicationProvider.get(), clientHelperProvider.get());
    }

    public static ClientHelperFactory create(ApiModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<com.readystatesoftware.chuck.api.ChuckCollector> clientHelperProvider) {
        return new ClientHelperFactory(module, applicationProvider, clientHelperProvider);
    }

    /**
     * The module must return a non-null ChuckInterceptor. A null result throws here with the message below.
     */
    public static com.readystatesoftware.chuck.ChuckInterceptor provideClientHelper(ApiModule module, Application application, com.readystatesoftware.chuck.api.ChuckCollector chuckCollector) {
        return Preconditions.checkNotNull(module.provideChuckInterceptor(application, chuckCollector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
