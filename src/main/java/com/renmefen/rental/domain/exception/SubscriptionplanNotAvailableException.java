/*
 * Final NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public final class SubscriptionplanNotAvailableException extends NetworkException {

    public SubscriptionplanNotAvailableException(String message) {
        super(message);
    }

}
