/*
 * NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public class WrongVerificationCodeException extends NetworkException {

public WrongVerificationCodeException(String message) {
    super(message);
}

}
