package com.renmefen.rental.presentation.util;

/**
 * The log helpers under the name the log sink uses; they write through AppLog.
 */
public final class BipiLog {

    private BipiLog() {
    }

    public static void debug(String tag, String message) {
        AppLog.debug(tag, message);
    }

    public static void error(String tag, String message) {
        AppLog.error(tag, message);
    }
}
