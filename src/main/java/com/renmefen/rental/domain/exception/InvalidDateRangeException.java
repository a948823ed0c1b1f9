/*
 * Extends Exception directly, so NetworkException catch blocks do not catch it.
 */
package com.renmefen.rental.domain.exception;

public class InvalidDateRangeException extends Exception {

public InvalidDateRangeException(String message) {
    super(message);
}

}
