/*
 * Checked NetworkException subtype; the message passes through, with null becoming empty.
 */
package com.renmefen.rental.domain.exception;

public class CodeExpiredException extends NetworkException {

public CodeExpiredException(String message) {
    super(message);
}

}
