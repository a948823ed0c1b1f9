/*
 * NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public class CodeNotExistException extends NetworkException {

public CodeNotExistException(String message) {
    super(message);
}

}
