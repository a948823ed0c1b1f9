package com.renmefen.rental.domain.exception;

/** A subscrição está a decorrer o período de fidelização. */
public final class SubscriptionUnderCommitmentException extends NetworkException {

    /**
     * Final class; a null message becomes an empty string in NetworkException.
     */
    public SubscriptionUnderCommitmentException(String message) {
        super(message);
    }

}
