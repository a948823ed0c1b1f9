package com.renmefen.rental.data.api;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies com.b.a.a.b_2 from ApiModule.provideChuckInterceptor, built from the Application and a
 * com.b.a.a.a_2 instance.
 */
public final class ClientHelperFactory implements Factory<com.b.a.a.b_2> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<com.b.a.a.a_2> clientHelperProvider;
    private final ApiModule module;

    public ClientHelperFactory(ApiModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<com.b.a.a.a_2> clientHelperProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.clientHelperProvider = clientHelperProvider;
    }

    @Override
    public com.b.a.a.b_2 get() {
        return getClientHelper(this.module, this.applicationProvider, this.clientHelperProvider);
    }

    /**
     * Both providers are resolved in order, the Application first and then the a_2 instance,
     * before the module method is invoked.
     */
    public static com.b.a.a.b_2 getClientHelper(ApiModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<com.b.a.a.a_2> clientHelperProvider) {
        return provideClientHelper(module, applicationProvider.get(), clientHelperProvider.get());
    }

    public static ClientHelperFactory create(ApiModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<com.b.a.a.a_2> clientHelperProvider) {
        return new ClientHelperFactory(module, applicationProvider, clientHelperProvider);
    }

    /**
     * The module must return a non-null b_2. A null result throws here with the message below.
     */
    public static com.b.a.a.b_2 provideClientHelper(ApiModule module, Application application, com.b.a.a.a_2 chuckCollector) {
        return Preconditions.checkNotNull(module.provideChuckInterceptor(application, chuckCollector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
