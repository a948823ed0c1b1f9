/*
 * UnauthorizedException subtype, so NetworkException catches also catch it; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class EditPaymentChargeException extends UnauthorizedException {

public EditPaymentChargeException(String message) {
    super(message);
}

}
