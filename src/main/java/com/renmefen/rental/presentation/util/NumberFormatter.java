package com.renmefen.rental.presentation.util;

/**
 * Amount formatting for Java callers; the same format as Double.formatDecimal() (at most two
 * decimals, locale separator).
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(double value) {
        return CommonExtensionsKt.formatDecimal(value);
    }
}
