package com.renmefen.rental.presentation.util;

/**
 * Error reports for Java callers; they go through ErrorReporter.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void reportException(String originator, String message, String function, String throwableMessage) {
        ErrorReporter.reportException(originator, message, function, throwableMessage);
    }
}
