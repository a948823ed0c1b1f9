package com.renmefen.rental.presentation.di.module;

import com.renmefen.rental.domain.entity.UserAccount;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the signed-in account of one user component; null while no one is signed in.
 */
@Module
public class UserModule {
    private final UserAccount user;

    public UserModule(UserAccount user) {
        this.user = user;
    }

    /**
     * Returns the account passed in at construction, the same object for every request.
     */
    @Provides
    UserAccount provideUser() {
        return user;
    }
}
