/*
 * Singleton log level that AndroidLogSink writes through AppLog.debug.
 */
package com.renmefen.rental.logging;

public final class DebugLevel extends LogLevel {
    public static final DebugLevel INSTANCE = new DebugLevel();

    private DebugLevel() {
        super(null);
    }
}
