/*
 * Builds the application-wide objects from the one Application passed to the constructor. The
 * default SharedPreferences feed PreferencesManager, which supplies the endpoint string and
 * InstallReferrerManager. ChuckCollector feeds CrashReporter as the ReportSink, and the app
 * version string feeds the user agent. All bindings but the endpoint, app version and user agent
 * are @Singleton; those three carry no scope and are recomputed on each request.
 */
package com.renmefen.rental.presentation.di.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.readystatesoftware.chuck.api.ChuckCollector;
import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.InstallReferrerManager;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.data.RemoteConfigRepository;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.usecase2.TrackAttribution;
import com.renmefen.rental.logging.AndroidLogSink;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.presentation.util.PreferencesManager;
import com.renmefen.rental.reporting.CrashReporter;
import com.renmefen.rental.reporting.ReportSink;
import com.stripe.android.Stripe;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Application-wide bindings. The component reaches each method through its AppModule_*Factory.
 */
@Module
public class AppModule {
    /**
     * The backend host the app's code names; runs and tests store another one under "endpoint_key".
     */
    public static final String DEFAULT_ENDPOINT = "https://api.rentals.example/";

    /**
     * The preference key provideBaseUrl reads to find an overriding endpoint.
     */
    public static final String ENDPOINT_KEY = "endpoint_key";

    // Placeholder: the publishable key of the Stripe account is set here.
    private static final String STRIPE_PUBLISHABLE_KEY = "pk_test_YOUR_STRIPE_KEY";

    /**
     * Returned by provideApplication and also used directly by provideStripe.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application application) {
        // The default preferences of the application; PreferencesManager wraps this single
        // instance.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    PreferencesManager provideResourceProvider(SharedPreferences sharedPreferences) {
        return new PreferencesManager(sharedPreferences);
    }

    @Provides
    @Singleton
    ChuckCollector provideNetworkChecker(Application application) {
        return new ChuckCollector(application);
    }

    @Provides
    @Singleton
    ReportSink provideErrorHandler(ChuckCollector chuckCollector) {
        // Built over the singleton ChuckCollector that provideNetworkChecker returns.
        return new CrashReporter(chuckCollector);
    }

    @Provides
    @Singleton
    LogSink provideDatabase() {
        return new AndroidLogSink();
    }

    /**
     * Read again on every request for it, so a newly stored endpoint is used by the next client.
     */
    @Provides
    @Named("endpoint")
    String provideBaseUrl(PreferencesManager preferences) {
        // DEFAULT_ENDPOINT is passed as the default value for endpoint_key.
        return preferences.get(ENDPOINT_KEY, String.class, DEFAULT_ENDPOINT);
    }

    @Provides
    @Singleton
    AnalyticsTracker provideAnalytics(Application application, ActivityTracker activityTracker) {
        return new AnalyticsTracker(application, activityTracker);
    }

    @Provides
    @Singleton
    RemoteConfig providePreferenceStore() {
        return new RemoteConfigRepository();
    }

    @Provides
    @Named("appVersion")
    String provideAppVersion(Application application) {
        try {
            // Flags 0 asks for the basic package info; only versionName is taken from it.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package name. A failure is rethrown unchecked, so
            // the provider declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    @Provides
    @Named("userAgent")
    String provideUserAgent(@Named("appVersion") String appVersion) {
        // With appVersion v, release r and model m this yields Renmefen/v (Android r; m).
        return "Renmefen/" + appVersion + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    @Provides
    @Singleton
    InstallReferrerManager provideSharedStore(Application application, PreferencesManager preferences,
                                              TrackAttribution trackAttribution, LogSink logger,
                                              ReportSink reporter) {
        // The logger arrives before the reporter here, but the reporter is passed before the
        // logger to the InstallReferrerManager constructor.
        return new InstallReferrerManager(application, preferences, trackAttribution, reporter, logger);
    }

    @Provides
    @Singleton
    Stripe provideStripe() {
        // Uses the module's Application field, not an injected parameter, together with the
        // publishable key constant.
        return new Stripe(application, STRIPE_PUBLISHABLE_KEY);
    }
}
