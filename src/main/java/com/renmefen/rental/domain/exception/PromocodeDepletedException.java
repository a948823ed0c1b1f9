/*
 * Final NetworkException subtype that takes no arguments and always has an empty message.
 */
package com.renmefen.rental.domain.exception;

public final class PromocodeDepletedException extends NetworkException {

    public PromocodeDepletedException() {
        super("");
    }

}
