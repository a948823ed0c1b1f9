package com.renmefen.rental.presentation.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * App-wide crash handling and restart. initialize() installs a handler for uncaught exceptions
 * that opens the error activity (set with setErrorActivity) in place of the crashed app, passing
 * a Config and the stack trace in its intent; the error activity restarts the app with
 * restartApplication().
 */
public final class AppUtils {

    public static final String EXTRA_CONFIG = "com.renmefen.rental.EXTRA_CONFIG";
    public static final String EXTRA_STACK_TRACE = "com.renmefen.rental.EXTRA_STACK_TRACE";

    /**
     * Plain JVM unit tests that build the Application without wanting its start-up work set this
     * system property to "true".
     */
    public static final String SKIP_START_PROPERTY = "renmefen.skipAppStart";

    private static final String TAG = "AppUtils";
    /** A second crash this soon after the last one is left to the default handler, to avoid loops. */
    private static final long MIN_CRASH_INTERVAL_MS = 2000;
    private static final String PREFS = "app_utils";
    private static final String KEY_LAST_CRASH = "last_crash_timestamp";

    private static Application application;
    private static Class<? extends Activity> errorActivityClass;

    private AppUtils() {
    }

    /** The settings handed from the crash handler to the error activity. */
    public static final class Config implements Serializable {
        private final Class<? extends Activity> errorActivityClass;

        Config(Class<? extends Activity> errorActivityClass) {
            this.errorActivityClass = errorActivityClass;
        }

        public Class<? extends Activity> getErrorActivityClass() {
            return errorActivityClass;
        }
    }

    /** True in a unit test process that asks to skip the app's start-up work. */
    public static boolean isRunningTests(Context context) {
        // Reads a JVM system property only. On a device it is unset, so this is false.
        return Boolean.getBoolean(SKIP_START_PROPERTY);
    }

    public static void initialize(Application app) {
        application = app;
        // The previous handler is kept for crashes the error activity does not take.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            AppLog.error(TAG, "Uncaught exception in " + thread.getName() + ": " + throwable);
            // The error activity is read at crash time, so setErrorActivity may come after
            // initialize.
            if (errorActivityClass == null || crashedRecently()) {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
                return;
            }
            // Recorded first, so a crash in the error activity within 2 seconds goes to the
            // previous handler instead of looping.
            recordCrash();
            StringWriter stackTrace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stackTrace));
            Intent intent = new Intent(application, errorActivityClass);
            intent.putExtra(EXTRA_CONFIG, new Config(errorActivityClass));
            intent.putExtra(EXTRA_STACK_TRACE, stackTrace.toString());
            // NEW_TASK is needed to start from the application context. CLEAR_TASK drops the
            // crashed activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            application.startActivity(intent);
            // The error activity starts in a new process, free of the crashed state.
            killCurrentProcess();
        });
    }

    public static void setErrorActivity(Class<? extends Activity> activityClass) {
        errorActivityClass = activityClass;
    }

    /** The Config that the crash handler put in the error activity's intent, or null. */
    public static Config getConfigFromIntent(Intent intent) {
        // Null when the intent carries no Config.
        return (Config) intent.getSerializableExtra(EXTRA_CONFIG);
    }

    /** Starts the intent as a fresh task, closes the calling activity and ends this process. */
    public static void restartApplication(Activity activity, Intent intent, Config config) {
        Log.i(TAG, "Restarting from " + (config != null && config.getErrorActivityClass() != null
                ? config.getErrorActivityClass().getSimpleName() : activity.getClass().getSimpleName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The activity is finished before the new start, and the process ends right after.
        activity.finish();
        activity.startActivity(intent);
        killCurrentProcess();
    }

    private static boolean crashedRecently() {
        // -1 means no crash has been recorded.
        long last = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_LAST_CRASH, -1);
        long now = System.currentTimeMillis();
        // A crash at 10000 followed by one at 11500 is 1500ms apart, under 2000, so it counts as
        // recent.
        return last >= 0 && now - last < MIN_CRASH_INTERVAL_MS;
    }

    private static void recordCrash() {
        // commit writes synchronously; the process is killed right after, so a deferred write
        // could be lost.
        application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LAST_CRASH, System.currentTimeMillis()).commit();
    }

    private static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }
}
