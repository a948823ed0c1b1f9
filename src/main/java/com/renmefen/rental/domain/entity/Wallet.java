/*
 * Groups a user's payment cards with an optional default card under a wallet id and a user id.
 * Only the card list must be non-null, and it is the only field that can be replaced after
 * construction; the no-argument constructor yields an empty wallet through the masked constructor.
 */
package com.renmefen.rental.domain.entity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Wallet {
    private final String id;
    private final String userId;
    private List<? extends Client> cards;
    private final Client defaultCard;

    public Wallet(String id, String userId, List<? extends Client> cards, Client defaultCard) {
        Intrinsics.checkParameterIsNotNull(cards, "cards");
        this.id = id;
        this.userId = userId;
        this.cards = cards;
        this.defaultCard = defaultCard;
    }

    public Wallet(String id, String userId, List cards, Client defaultCard, int defaultsMask, DefaultConstructorMarker marker)
    {
        // Bits 1, 2 and 8 null out id, userId and defaultCard; bit 4 replaces cards with a new
        // empty ArrayList.
        this((defaultsMask & 1) != 0 ? null : id, (defaultsMask & 2) != 0 ? null : userId, (defaultsMask & 4) != 0 ? new ArrayList() : cards, (defaultsMask & 8) != 0 ? null : defaultCard);
    }

    public final List<Client> getCards() {
        // Unchecked cast that narrows the wildcard type; the stored list itself is returned.
        return (List<Client>) this.cards;
    }

    public final void setCards(List<? extends Client> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.cards = list;
    }

    public final Client getDefaultCard() {
        return this.defaultCard;
    }

    public Wallet() {
        // Mask 15 sets all four bits, so id, userId and defaultCard are null and cards is a fresh
        // empty list that the null argument never reaches.
        this(null, null, null, null, 15, null);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Wallet) {
                Wallet wallet = (Wallet) obj;
                // Card lists are compared with the list's own equals, so both order and element
                // equality matter.
                if (Intrinsics.areEqual((Object) this.id, (Object) wallet.id) && Intrinsics.areEqual((Object) this.userId, (Object) wallet.userId) && Intrinsics.areEqual(this.cards, wallet.cards) && Intrinsics.areEqual(this.defaultCard, wallet.defaultCard)) {

                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String id = this.id;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String userId = this.userId;
        result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
        List<? extends Client> list = this.cards;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        Client client = this.defaultCard;
        return result + (client != null ? client.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Wallet(id=");
        sb.append(this.id);
        sb.append(", userID=");
        sb.append(this.userId);
        sb.append(", cards=");
        sb.append(this.cards);
        sb.append(", defaultCard=");
        sb.append(this.defaultCard);
        sb.append(")");
        return sb.toString();
    }
}
