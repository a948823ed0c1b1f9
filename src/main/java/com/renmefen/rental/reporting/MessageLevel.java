/*
 * Report level that CrashReporter sends only to the ChuckCollector.
 */
package com.renmefen.rental.reporting;

public final class MessageLevel extends ReportLevel {
    public static final MessageLevel INSTANCE = new MessageLevel();

    private MessageLevel() {
        super(null);
    }
}
