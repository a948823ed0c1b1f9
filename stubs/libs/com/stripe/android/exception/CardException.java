// Stand-in for Stripe's Android SDK (see com.stripe.android.Stripe): a card that was refused.
package com.stripe.android.exception;

public class CardException extends StripeException {

    private final String code;
    private final String param;
    private final String declineCode;

    public CardException(String message, String requestId, String code, String param, String declineCode) {
        // The status is fixed at 402 here; the real class takes it as an argument.
        super(message, requestId, 402);
        this.code = code;
        this.param = param;
        this.declineCode = declineCode;
    }

    public String getCode() {
        return code;
    }

    public String getParam() {
        return param;
    }

    public String getDeclineCode() {
        return declineCode;
    }
}
