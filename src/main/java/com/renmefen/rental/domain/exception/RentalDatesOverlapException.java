/*
 * NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public class RentalDatesOverlapException extends NetworkException {

public RentalDatesOverlapException(String message) {
    super(message);
}

}
