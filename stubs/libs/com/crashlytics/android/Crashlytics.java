// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no package registry
// here serves. A plain stand-in: what the app logs, the exceptions it reports, the keys and the
// user it sets are kept (the keys and user in memory) and written to the Android log (tag
// "Crashlytics"); nothing is sent anywhere.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = Collections.synchronizedMap(new LinkedHashMap<>());
    private static volatile String userName;
    private static volatile String userEmail;
    private static volatile String userIdentifier;

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "Crashlytics is ignoring a request to log a null exception.");
            return;
        }
        // This only writes to the Android log; real Crashlytics records the exception as a
        // non-fatal report and sends it to its servers.
        Log.e(TAG, "Non-fatal exception (user " + userIdentifier + " " + userName + " " + userEmail
                + ", keys " + keys + ")", throwable);
    }

    public static void setString(String key, String value) {
        keys.put(key, value);
    }

    public static void setUserName(String name) {
        userName = name;
        Log.d(TAG, "user name: " + name);
    }

    public static void setUserEmail(String email) {
        userEmail = email;
        Log.d(TAG, "user email: " + email);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.d(TAG, "user identifier: " + identifier);
    }
}
