/*
 * NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public class CodeAlreadyFirstUseException extends NetworkException {

public CodeAlreadyFirstUseException(String message) {
    super(message);
}

}
