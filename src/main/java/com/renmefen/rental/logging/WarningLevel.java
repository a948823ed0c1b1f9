/*
 * Singleton log level that AndroidLogSink writes through AppLog.error.
 */
package com.renmefen.rental.logging;

public final class WarningLevel extends LogLevel {
    public static final WarningLevel INSTANCE = new WarningLevel();

    private WarningLevel() {
        super(null);
    }
}
