/*
 * Report level that CrashReporter sends only to Crashlytics, as a synthetic exception.
 */
package com.renmefen.rental.reporting;

public final class SilentLevel extends ReportLevel {
    public static final SilentLevel INSTANCE = new SilentLevel();

    private SilentLevel() {
        super(null);
    }
}
