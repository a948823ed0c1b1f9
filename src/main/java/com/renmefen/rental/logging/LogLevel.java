/*
 * Base for log levels; subclasses call the marker constructor with null.
 */
package com.renmefen.rental.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LogLevel {
    private LogLevel() {
    }

    public LogLevel(DefaultConstructorMarker marker) {
        this();
    }
}
