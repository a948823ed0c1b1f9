/*
 * UnauthorizedException subtype, so NetworkException catches also catch it; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class UserAlreadyRegisteredException extends UnauthorizedException {

public UserAlreadyRegisteredException(String message) {
    super(message);
}

}
