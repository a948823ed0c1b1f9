/*
 * UnauthorizedException subtype, so NetworkException catches also catch it; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class RentalForNextMonthException extends UnauthorizedException {

public RentalForNextMonthException(String message) {
    super(message);
}

}
