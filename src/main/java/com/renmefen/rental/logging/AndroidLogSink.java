/*
 * Routes log lines to AppLog by level: DebugLevel goes to AppLog.debug and WarningLevel to
 * AppLog.error, while any other level writes nothing. Levels are compared as singletons.
 */
package com.renmefen.rental.logging;

import com.renmefen.rental.presentation.util.AppLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes log lines through AppLog.
 */
public final class AndroidLogSink implements LogSink {
    @Override
    public void log(String tag, String message, LogLevel level) {
        if (Intrinsics.areEqual(level, DebugLevel.INSTANCE)) {
            AppLog.debug(tag, message);
        } else if (Intrinsics.areEqual(level, WarningLevel.INSTANCE)) {
            AppLog.error(tag, message);
        }
    }
}
