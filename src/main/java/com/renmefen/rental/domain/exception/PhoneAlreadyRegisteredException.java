/*
 * NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public class PhoneAlreadyRegisteredException extends NetworkException {

public PhoneAlreadyRegisteredException(String message) {
    super(message);
}

}
