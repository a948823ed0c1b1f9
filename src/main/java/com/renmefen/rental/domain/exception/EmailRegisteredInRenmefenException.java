/*
 * UnauthorizedException subtype, so NetworkException catches also catch it; it forwards its
 * message.
 */
package com.renmefen.rental.domain.exception;

public class EmailRegisteredInRenmefenException extends UnauthorizedException {

public EmailRegisteredInRenmefenException(String message) {
    super(message);
}

}
