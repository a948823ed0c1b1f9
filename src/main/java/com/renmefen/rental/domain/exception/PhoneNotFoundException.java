/*
 * Checked NetworkException subtype; the message passes through, with null becoming empty.
 */
package com.renmefen.rental.domain.exception;

public class PhoneNotFoundException extends NetworkException {

public PhoneNotFoundException(String message) {
    super(message);
}

}
