package com.renmefen.rental.domain.exception;

/** A subscrição já se encontra anulada.*/
public final class AlreadyUnsubscribedException extends NetworkException {

    /**
     * A null message is stored as an empty string by NetworkException.
     */
    public AlreadyUnsubscribedException(String message) {
        super(message);
    }

}
