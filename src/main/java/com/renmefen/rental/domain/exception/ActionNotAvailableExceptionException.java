package com.renmefen.rental.domain.exception;

/**
 * Subclass of NetworkException, so a null message is stored as an empty string.
 */
public class ActionNotAvailableExceptionException extends NetworkException {

public ActionNotAvailableExceptionException(String message) {
    super(message);
}

}
