/*
 * Supplies the SessionInterceptor built by ApiModule.provideSessionInterceptor from the
 * Application, SessionManager, BranchManager, ReportSink, RemoteConfig and a base URL string. The
 * factory stores the module and six providers; get forwards them to getRepositoryApi, which
 * resolves each one and passes the values to provideRepositoryApi for the module call and null
 * check. OkHttpClientFactory receives this interceptor type through its repositoryApiProvider
 * field.
 */
package com.renmefen.rental.data.api;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.data.api.interceptor.SessionInterceptor;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryApiFactory implements Factory<SessionInterceptor> {
    private final javax.inject.Provider<Application> applicationProvider;
    /**
     * This String provider is passed to the module as baseUrl; nothing in this class checks that
     * the value is a URL or non-null.
     */
    private final javax.inject.Provider<String> baseUrlProvider;
    private final javax.inject.Provider<BranchManager> branchManagerProvider;
    /**
     * Field names differ from their types: localDataSourceProvider supplies RemoteConfig and
     * preferencesProvider supplies ReportSink.
     */
    private final javax.inject.Provider<RemoteConfig> localDataSourceProvider;
    private final ApiModule module;
    private final javax.inject.Provider<ReportSink> preferencesProvider;
    private final javax.inject.Provider<SessionManager> sessionManagerProvider;

    public RepositoryApiFactory(ApiModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<BranchManager> branchManagerProvider, javax.inject.Provider<ReportSink> preferencesProvider, javax.inject.Provider<RemoteConfig> localDataSourceProvider, javax.inject.Provider<String> baseUrlProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.branchManagerProvider = branchManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    /**
     * Each get repeats all six provider lookups and a fresh module call.
     */
    @Override
    public SessionInterceptor get() {
        return getRepositoryApi(this.module, this.applicationProvider, this.sessionManagerProvider, this.branchManagerProvider, this.preferencesProvider, this.localDataSourceProvider, this.baseUrlProvider);
    }

    public static SessionInterceptor getRepositoryApi(ApiModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<BranchManager> branchManagerProvider, javax.inject.Provider<ReportSink> preferencesProvider, javax.inject.Provider<RemoteConfig> localDataSourceProvider, javax.inject.Provider<String> baseUrlProvider) {
        // Providers are resolved left to right in the module's argument order, Application first
        // and base URL last; a provider that throws stops the rest, and a null value from any of
        // them is passed on unchecked.
        return provideRepositoryApi(module, applicationProvider.get(), sessionManagerProvider.get(), branchManagerProvider.get(), preferencesProvider.get(), localDataSourceProvider.get(), baseUrlProvider.get());
    }

    public static RepositoryApiFactory create(ApiModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<BranchManager> branchManagerProvider, javax.inject.Provider<ReportSink> preferencesProvider, javax.inject.Provider<RemoteConfig> localDataSourceProvider, javax.inject.Provider<String> baseUrlProvider) {
        return new RepositoryApiFactory(module, applicationProvider, sessionManagerProvider, branchManagerProvider, preferencesProvider, localDataSourceProvider, baseUrlProvider);
    }

    public static SessionInterceptor provideRepositoryApi(ApiModule module, Application application, SessionManager sessionManager, BranchManager branchManager, ReportSink reportSink, RemoteConfig remoteConfig, String baseUrl) {
        // Only the interceptor returned by the module is null-checked; a null result throws with
        // this message.
        return Preconditions.checkNotNull(module.provideSessionInterceptor(application, sessionManager, branchManager, reportSink, remoteConfig, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
