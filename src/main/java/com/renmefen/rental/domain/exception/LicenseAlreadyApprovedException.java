/*
 * Final NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public final class LicenseAlreadyApprovedException extends NetworkException {

    public LicenseAlreadyApprovedException(String message) {
        super(message);
    }

}
