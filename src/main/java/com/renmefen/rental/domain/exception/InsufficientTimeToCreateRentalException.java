/*
 * NetworkException with an always empty message; its only payload is the int given at
 * construction.
 */
package com.renmefen.rental.domain.exception;

public final class InsufficientTimeToCreateRentalException extends NetworkException {

    /**
     * Set once in the constructor and returned unchanged by getRemainingTime.
     */
    private final int remainingTime;

    public InsufficientTimeToCreateRentalException(int remainingTime) {
        super("");
        this.remainingTime = remainingTime;
    }

    public final int getRemainingTime() {
        return this.remainingTime;
    }

}
