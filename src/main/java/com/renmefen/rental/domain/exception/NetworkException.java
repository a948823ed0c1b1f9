/*
 * Base checked exception for most exceptions here; every constructor path ends in
 * Exception(String) with a non-null message.
 */
package com.renmefen.rental.domain.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message == null ? "" : message);
    }

    /**
     * Bit 0 of defaultsMask replaces message with empty: mask 1 gives "", mask 0 keeps message;
     * marker is ignored.
     */
    public NetworkException(String message, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? "" : message);
    }

    public NetworkException() {
        this(null, 1, null);
    }

}
