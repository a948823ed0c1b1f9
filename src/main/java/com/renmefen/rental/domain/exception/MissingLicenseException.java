/*
 * Extends Exception directly, so NetworkException catch blocks do not catch it.
 */
package com.renmefen.rental.domain.exception;

public class MissingLicenseException extends Exception {

    public MissingLicenseException(String message) {
        super(message);
    }

}
