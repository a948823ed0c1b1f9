package com.renmefen.rental.presentation.util;

/**
 * E-mail check for Java callers; the same check as String.isValidEmail().
 */
public final class EmailValidator {

    private EmailValidator() {
    }

    public static boolean isValid(String email) {
        return email != null && CommonExtensionsKt.isValidEmail(email);
    }
}
