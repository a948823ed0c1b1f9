/*
 * Supplies the UserAccount held by UserModule to the dependency graph; get, provideUser and
 * proxyProvideUser all end in one call to UserModule.provideUser and return its value unchanged.
 */
package com.renmefen.rental.presentation.di.module;

import com.renmefen.rental.domain.entity.UserAccount;

import dagger.internal.Factory;

public final class UserFactory implements Factory<UserAccount> {
   private final UserModule userModule;

   public UserFactory(UserModule userModule) {
      this.userModule = userModule;
   }

   @Override
   public UserAccount get() {
      return provideUser(this.userModule);
   }

   public static UserAccount provideUser(UserModule userModule) {
      return proxyProvideUser(userModule);
   }

   public static UserFactory create(UserModule userModule) {
      return new UserFactory(userModule);
   }

   public static UserAccount proxyProvideUser(UserModule instance) {
      return instance.provideUser();
   }
}
