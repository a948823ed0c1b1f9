// Stand-in for Stripe's Android SDK (see com.stripe.android.Stripe): an error on Stripe's side.
package com.stripe.android.exception;

public class APIException extends StripeException {

    public APIException(String message, String requestId, Integer statusCode, Throwable cause) {
        super(message, requestId, statusCode, cause);
    }
}
