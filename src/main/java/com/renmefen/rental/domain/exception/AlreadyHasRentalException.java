/*
 * NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public class AlreadyHasRentalException extends NetworkException {

public AlreadyHasRentalException(String message) {
    super(message);
}

}
