/*
 * Checked NetworkException subtype despite its name; it only forwards the message.
 */
package com.renmefen.rental.domain.exception;

public class InvalidExtensionReturnDateError extends NetworkException {

public InvalidExtensionReturnDateError(String message) {
    super(message);
}

}
