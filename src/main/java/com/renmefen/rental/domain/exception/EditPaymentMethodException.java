/*
 * UnauthorizedException subtype, so NetworkException catches also catch it; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class EditPaymentMethodException extends UnauthorizedException {

public EditPaymentMethodException(String message) {
    super(message);
}

}
