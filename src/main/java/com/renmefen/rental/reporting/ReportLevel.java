/*
 * Base for report levels; subclasses call the marker constructor with null.
 */
package com.renmefen.rental.reporting;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ReportLevel {
    private ReportLevel() {
    }

    public ReportLevel(DefaultConstructorMarker marker) {
        this();
    }
}
