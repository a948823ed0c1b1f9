/*
 * Final NetworkException subtype forwarding its message; NetworkException maps a null message to
 * empty.
 */
package com.renmefen.rental.domain.exception;

public final class CardCompromisedWithSubscriptionException extends NetworkException {

    public CardCompromisedWithSubscriptionException(String message) {
        super(message);
    }

}
