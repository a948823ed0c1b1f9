/*
 * UnauthorizedException subtype, so NetworkException catches also catch it; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class EmailNotRegisteredException extends UnauthorizedException {

public EmailNotRegisteredException(String message) {
    super(message);
}

}
