/*
 * UnauthorizedException subtype, so NetworkException catches also catch it; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class NotActiveUserException extends UnauthorizedException {

public NotActiveUserException(String message) {
    super(message);
}

}
