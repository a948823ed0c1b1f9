// Stand-in for Stripe's Android SDK (com.stripe:stripe-android) card tokenising. The real SDK
// sends card numbers to Stripe's servers, which this host cannot (and must not) reach, so this
// billing stand-in replaces it: it DECLINES every card with CardException "Your card was
// declined." unless a test's own call has set setAcceptsCards(true) (never set by app code).
// When accepting, a card that passes the checks a tokenizer needs (Luhn, expiry, CVC) gets a
// Token with a fresh "tok_..." id and the card's last four digits and brand.
package com.stripe.android;

import android.content.Context;

import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.CardException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.UUID;

public class Stripe {

    private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static volatile boolean acceptsCards = false;

    private final String publishableKey;
    private final SecureRandom random = new SecureRandom();

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: You must use a valid publishable key to "
                    + "create a token. For more info, see https://stripe.com/docs/stripe.js.");
        }
        this.publishableKey = publishableKey;
    }

    /** For tests only: lets the stand-in accept cards instead of declining them. */
    public static void setAcceptsCards(boolean accepts) {
        acceptsCards = accepts;
    }

    public Token createTokenSynchronous(Card card) throws AuthenticationException, InvalidRequestException,
            APIConnectionException, CardException, APIException {
        String requestId = "req_" + randomString(14);
        if (card == null) {
            throw new InvalidRequestException("Required parameter: card", requestId, "card", 400);
        }
        if (!card.validateNumber()) {
            throw new CardException("Your card number is incorrect.", requestId, "incorrect_number", "number", null);
        }
        if (!card.validateExpMonth()) {
            throw new CardException("Your card's expiration month is invalid.", requestId, "invalid_expiry_month", "exp_month", null);
        }
        if (!card.validateExpiryDate(Calendar.getInstance())) {
            throw new CardException("Your card's expiration year is invalid.", requestId, "invalid_expiry_year", "exp_year", null);
        }
        if (card.getCVC() != null && !card.validateCVC()) {
            throw new CardException("Your card's security code is invalid.", requestId, "invalid_cvc", "cvc", null);
        }
        if (!acceptsCards) {
            throw new CardException("Your card was declined.", requestId, "card_declined", null, "generic_decline");
        }
        return new Token("tok_" + randomString(24), publishableKey.startsWith("pk_live"), card, "card_" + randomString(24));
    }

    private String randomString(int length) {
        StringBuilder value = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            value.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return value.toString();
    }
}
