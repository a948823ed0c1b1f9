/*
 * Intermediate NetworkException subtype that several exceptions here extend; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class UnauthorizedException extends NetworkException {

public UnauthorizedException(String message) {
    super(message);
}

}
