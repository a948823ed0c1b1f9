/*
 * Checked NetworkException subtype; the message passes through, with null becoming empty.
 */
package com.renmefen.rental.domain.exception;

public class CodeOneUseOnlyException extends NetworkException {

public CodeOneUseOnlyException(String message) {
    super(message);
}

}
