package com.renmefen.rental.logging;

import com.renmefen.rental.presentation.util.BipiLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes log lines through BipiLog.
 */
public final class AndroidLogSink implements LogSink {
    @Override
    public void log(String tag, String message, LogLevel level) {
        // Only the debug and warning singletons are written, and warnings go out through error.
        // Any other LogLevel is dropped.
        if (Intrinsics.areEqual(level, DebugLevel.INSTANCE)) {
            BipiLog.debug(tag, message);
        } else if (Intrinsics.areEqual(level, WarningLevel.INSTANCE)) {
            BipiLog.error(tag, message);
        }
    }
}
