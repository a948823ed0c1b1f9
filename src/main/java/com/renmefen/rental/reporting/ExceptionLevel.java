/*
 * Report level sent to both the collector and Crashlytics; the default level.
 */
package com.renmefen.rental.reporting;

public final class ExceptionLevel extends ReportLevel {
    public static final ExceptionLevel INSTANCE = new ExceptionLevel();

    private ExceptionLevel() {
        super(null);
    }
}
