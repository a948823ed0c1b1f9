/*
 * Final UnauthorizedException subtype whose message is always empty; only same-package code can
 * construct it.
 */
package com.renmefen.rental.domain.exception;

public final class AlreadyAcceptedException extends UnauthorizedException {

    protected AlreadyAcceptedException() {
        super(null);
    }

}
