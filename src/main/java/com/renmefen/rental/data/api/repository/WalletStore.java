/*
 * Keeps each user's wallet in memory, keyed by user id, for as long as this singleton lives.
 * addCreditCard creates an empty wallet on first use and then appends to its card list. getUsers
 * hands out a separate list by reference.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.PlaceSuggestion;
import com.renmefen.rental.domain.entity.Wallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Repository of user's payment methods
 */
@Singleton
public final class WalletStore {

    /**
     * LinkedHashMap keeps user ids in insertion order. The map has no synchronization.
     */
    private final Map<String, Wallet> wallets = new LinkedHashMap<>();

    public final Wallet getWallet(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        return this.wallets.get(userId);
    }

    /**
     * Replaces any existing wallet for the user and returns the previous one, or null if there was
     * none.
     */
    public final Wallet putWallet(String userId, Wallet wallet) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(wallet, "wallet");
        return this.wallets.put(userId, wallet);
    }

    public final void addCreditCard(String userId, Client creditCard) {
        Wallet wallet;
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(creditCard, "creditCard");
        Map<String, Wallet> walletsByUser = this.wallets;
        Wallet value = walletsByUser.get(userId);
        if (value == null) {
            // Kotlin default-arguments constructor: mask 11 leaves everything but the cards at its default
            Wallet created = new Wallet(null, null, CollectionsKt.emptyList(), null, 11, null);
            walletsByUser.put(userId, created);
            value = created;
        }
        wallet = value;
        // plus builds a new list with the card appended, and the wallet receives that new list.
        // Adding the same card twice stores it twice.
        wallet.setCards(CollectionsKt.plus((Collection) wallet.getCards(), creditCard));
    }

    public final List<PlaceSuggestion> getUsers() {
        // Returns the backing list itself, so callers' changes are seen by everyone who holds the
        // store.
        return this.users;
    }

    private final List<PlaceSuggestion> users = new ArrayList<>();

    @Inject
    public WalletStore() {
    }
}
