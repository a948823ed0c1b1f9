/*
 * NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public class PhoneRegisteredInRenmefenException extends NetworkException {

public PhoneRegisteredInRenmefenException(String message) {
    super(message);
}

}
