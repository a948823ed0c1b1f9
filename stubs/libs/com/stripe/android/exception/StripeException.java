// Stand-in for Stripe's Android SDK (see com.stripe.android.Stripe): the base of its exceptions.
package com.stripe.android.exception;

public abstract class StripeException extends Exception {

    private final String requestId;
    private final Integer statusCode;

    protected StripeException(String message, String requestId, Integer statusCode) {
        super(message);
        this.requestId = requestId;
        this.statusCode = statusCode;
    }

    protected StripeException(String message, String requestId, Integer statusCode, Throwable cause) {
        super(message, cause);
        this.requestId = requestId;
        this.statusCode = statusCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
