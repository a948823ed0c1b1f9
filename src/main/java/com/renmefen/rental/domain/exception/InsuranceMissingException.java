/*
 * Extends Exception directly, so NetworkException catch blocks do not catch it.
 */
package com.renmefen.rental.domain.exception;

public class InsuranceMissingException extends Exception {

public InsuranceMissingException(String message) {
    super(message);
}

}
