// Stand-in for Stripe's Android SDK (see com.stripe.android.Stripe): the publishable key was refused.
package com.stripe.android.exception;

public class AuthenticationException extends StripeException {

    public AuthenticationException(String message, String requestId, Integer statusCode) {
        super(message, requestId, statusCode);
    }
}
