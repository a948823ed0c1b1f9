package com.renmefen.rental.presentation.util;

import android.util.Log;

/**
 * Static log helpers over android.util.Log. A tag may be given as a string or as the class that
 * logs; a null message is written as "null".
 */
public final class AppLog {

    private AppLog() {
    }

    public static void debug(String tag, String message) {
        // Messages go through String.valueOf, so a null message reaches Log as "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(Class<?> origin, String message) {
        // The tag is the simple class name; origin must not be null.
        debug(origin.getSimpleName(), message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void warn(Class<?> origin, String message) {
        warn(origin.getSimpleName(), message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(Class<?> origin, String message) {
        error(origin.getSimpleName(), message);
    }
}
