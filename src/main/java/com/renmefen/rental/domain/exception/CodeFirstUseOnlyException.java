/*
 * NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public class CodeFirstUseOnlyException extends NetworkException {

public CodeFirstUseOnlyException(String message) {
    super(message);
}

}
