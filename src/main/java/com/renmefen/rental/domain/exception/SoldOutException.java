/*
 * Checked NetworkException subtype; the message passes through, with null becoming empty.
 */
package com.renmefen.rental.domain.exception;

public class SoldOutException extends NetworkException {
public SoldOutException(String message) {
    super(message);
}
}
