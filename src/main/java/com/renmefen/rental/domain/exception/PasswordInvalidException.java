/*
 * UnauthorizedException subtype, so NetworkException catches also catch it; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class PasswordInvalidException extends UnauthorizedException {

public PasswordInvalidException(String message) {
    super(message);
}

}
