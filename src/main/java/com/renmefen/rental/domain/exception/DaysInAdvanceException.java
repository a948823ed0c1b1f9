/*
 * UnauthorizedException subtype, so NetworkException catches also catch it; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class DaysInAdvanceException extends UnauthorizedException {

public DaysInAdvanceException(String message) {
    super(message);
}

}
