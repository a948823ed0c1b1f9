/*
 * NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public class ExtensionNotAvailableException extends NetworkException {

    public ExtensionNotAvailableException(String message) {
        super(message);
    }

}
