/*
 * Final NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public final class SubscriptionNotUnsubscribedException extends NetworkException {

    public SubscriptionNotUnsubscribedException(String message) {
        super(message);
    }

}
