/*
 * Final NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public final class DocumentationAlreadyApprovedException extends NetworkException {

    public DocumentationAlreadyApprovedException(String message) {
        super(message);
    }

}
