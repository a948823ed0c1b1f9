// Stand-in for Stripe's Android SDK (see com.stripe.android.Stripe): the token a card is
// exchanged for.
package com.stripe.android.model;

import java.util.Date;

public class Token {

    public static final String TYPE_CARD = "card";

    private final String id;
    private final boolean livemode;
    private final Card card;
    private final Date created;

    /** The token keeps a copy of the card without its number and CVC, under the given card id. */
    public Token(String id, boolean livemode, Card card, String cardId) {
        this.id = id;
        this.livemode = livemode;
        this.card = Card.tokenized(card, cardId);
        this.created = new Date();
    }

    public String getId() {
        return id;
    }

    /**
     * This stub always reports a card token, while the SDK's Token can also carry other types,
     * such as bank accounts.
     */
    public String getType() {
        return TYPE_CARD;
    }

    public boolean getLivemode() {
        return livemode;
    }

    public Date getCreated() {
        return created;
    }

    public Card getCard() {
        return card;
    }

    @Override
    public String toString() {
        return "Token{id=" + id + ", card=" + card + "}";
    }
}
