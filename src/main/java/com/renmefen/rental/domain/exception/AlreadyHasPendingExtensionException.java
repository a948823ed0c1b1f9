/*
 * Checked NetworkException subtype; the message passes through, with null becoming empty.
 */
package com.renmefen.rental.domain.exception;

public class AlreadyHasPendingExtensionException extends NetworkException {

public AlreadyHasPendingExtensionException(String message) {
    super(message);
}

}
