/*
 * Supplies WalletStore instances to Dagger. The factory has no state, so create() returns one
 * shared factory, while get() builds a new store on each call.
 */
package com.renmefen.rental.data.api.repository;

import dagger.internal.Factory;

public final class WalletStoreFactory implements Factory<WalletStore> {
    private static final WalletStoreFactory INSTANCE = new WalletStoreFactory();

    @Override
    public WalletStore get() {
        return newInstance();
    }

    public static WalletStore newInstance() {
        return new WalletStore();
    }

    public static WalletStoreFactory create() {
        return INSTANCE;
    }
}
