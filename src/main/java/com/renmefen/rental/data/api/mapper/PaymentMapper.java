/*
 * Builds a Wallet from a Customer. Every payment card is converted to a Client through one shared
 * PropertyMapper. The card whose record id equals the customer's default-card id is converted
 * again to fill the default slot. The cards list must be non-null because it is read twice: once
 * for the full list and once for the default search.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.Customer;
import com.renmefen.rental.data.api.model.PaymentCard;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.Wallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMapper implements Mapper<Wallet, Customer> {

    private PropertyMapper cardMapper = new PropertyMapper();

    @Override
    public Wallet map(final Customer data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        PaymentCard card = null;
        String id = data.getCustomerId();
        String user = data.getUser();

        List<PaymentCard> cardList = data.getCards();
        Intrinsics.checkExpressionValueIsNotNull(cardList, "data.cards");
        Iterable<PaymentCard> cardItems = cardList;

        PropertyMapper cardMapper = this.cardMapper;
        // The list is presized to the card count and keeps the input card order.
        Collection<Client> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cardItems, 10));
        Iterator<PaymentCard> iterator = cardItems.iterator();
        while (iterator.hasNext()) {
            PaymentCard item = iterator.next();
            Client it = cardMapper.map(item);
            destination.add(it);
        }
        List cards = (List) destination;

        List<PaymentCard> cardList2 = data.getCards();
        Intrinsics.checkExpressionValueIsNotNull(cardList2, "data.cards");
        Iterator<PaymentCard> iterator1 = cardList2.iterator();
        while (iterator1.hasNext()) {
            PaymentCard it2 = iterator1.next();
            Intrinsics.checkExpressionValueIsNotNull(it2, "it");
            // Intrinsics.areEqual compares null-safely. A null default-card id therefore matches
            // the first card whose record id is also null; otherwise only an equal id matches, and
            // the first match wins.
            if (Intrinsics.areEqual((Object) it2.getRecordId(), (Object) data.getDefaultCard())) {
                card = it2;
                break;
            }
        }

        // With no match the default card is null, while the cards list is still filled.
        Client defaultCard = card != null ? this.cardMapper.map(card) : null;
        return new Wallet(id, user, cards, defaultCard);
    }
}
