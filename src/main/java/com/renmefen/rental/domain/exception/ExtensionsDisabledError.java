/*
 * Checked NetworkException subtype despite its name; it only forwards the message.
 */
package com.renmefen.rental.domain.exception;

public class ExtensionsDisabledError extends NetworkException {

public ExtensionsDisabledError(String message) {
    super(message);
}

}
