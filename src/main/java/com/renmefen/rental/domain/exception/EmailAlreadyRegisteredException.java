/*
 * Checked NetworkException subtype; the message passes through, with null becoming empty.
 */
package com.renmefen.rental.domain.exception;

public class EmailAlreadyRegisteredException extends NetworkException {

public EmailAlreadyRegisteredException(String message) {
    super(message);
}

}
