// Stand-in for Stripe's Android SDK (see com.stripe.android.Stripe): Stripe could not be reached.
package com.stripe.android.exception;

public class APIConnectionException extends StripeException {

    public APIConnectionException(String message, Throwable cause) {
        super(message, null, 0, cause);
    }
}
