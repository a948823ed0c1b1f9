package com.renmefen.rental.presentation.util;

/**
 * The log helpers under the name the main screen uses; they write through AppLog.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String message) {
        AppLog.debug(tag, message);
    }
}
