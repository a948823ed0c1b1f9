/*
 * NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public class EmailAlreadyExistException extends NetworkException {

public EmailAlreadyExistException(String message) {
    super(message);
}
}
