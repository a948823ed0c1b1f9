/*
 * Sends reports by level to a ChuckCollector, to Crashlytics as a synthetic non-fatal exception,
 * or to both. ExceptionLevel uses both, MessageLevel only the collector and SilentLevel only
 * Crashlytics; any other level sends nothing.
 */
package com.renmefen.rental.reporting;

import com.crashlytics.android.Crashlytics;
import com.readystatesoftware.chuck.api.ChuckCollector;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReporter implements ReportSink {
    private final ChuckCollector collector;

    public CrashReporter(ChuckCollector chuckCollector) {
        this.collector = chuckCollector;
    }

    private final void sendException(String tag, Throwable ex) {
        this.collector.onError(tag, ex);
    }

    private final void sendCrash(String fileName, String methodName, String className, String message) {
        logCrash(fileName, methodName, className, message);
    }

    // Logs a non-fatal exception whose only stack frame carries the given names
    private final void logCrash(String fileName, String methodName, String className, String message) {
        Exception exception = new Exception(message);
        // The single frame uses line number 1. Callers pass the title as the file name and the
        // exception message as the method name.
        exception.setStackTrace(new StackTraceElement[]{new StackTraceElement(className, methodName, fileName, 1)});
        Crashlytics.logException(exception);
    }

    @Override
    public void report(String title, String className, Throwable ex, ReportLevel level) {
        String message = ex.getMessage();
        // A null exception message becomes "No message", which then serves as both the method name
        // and the Crashlytics exception text.
        if (message == null) {
            message = "No message";
        }
        if (Intrinsics.areEqual(level, ExceptionLevel.INSTANCE)) {
            // The collector gets className as the tag here, but title under MessageLevel.
            sendException(className, ex);
            sendCrash(title, message, className, message);
        } else if (Intrinsics.areEqual(level, MessageLevel.INSTANCE)) {
            sendException(title, ex);
        } else if (Intrinsics.areEqual(level, SilentLevel.INSTANCE)) {
            sendCrash(title, message, className, message);
        }
    }
}
