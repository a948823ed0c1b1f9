/*
 * Final NetworkException subtype that only forwards its message to the base class.
 */
package com.renmefen.rental.domain.exception;

public final class CodeReferralSameUserException extends NetworkException {

    public CodeReferralSameUserException(String message) {
        super(message);
    }

}
