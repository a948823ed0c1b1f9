/*
 * UnauthorizedException subtype, so NetworkException catches also catch it; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class AlreadySubscribedException extends UnauthorizedException {

public AlreadySubscribedException(String message) {
    super(message);
}

}
