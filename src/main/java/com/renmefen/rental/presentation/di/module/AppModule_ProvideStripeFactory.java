/*
 * Supplies the Stripe client. AppModule.provideStripe builds it from its own Application field and
 * publishable key, so no providers are held.
 */
package com.renmefen.rental.presentation.di.module;

import com.stripe.android.Stripe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.provideStripe(); each get() calls the module again.
 */
public final class AppModule_ProvideStripeFactory implements Factory<Stripe> {
  private final AppModule module;

  public AppModule_ProvideStripeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Stripe get() {
    return provideStripe(module);
  }

  public static AppModule_ProvideStripeFactory create(AppModule module) {
    return new AppModule_ProvideStripeFactory(module);
  }

  public static Stripe provideStripe(AppModule instance) {
    // A null client from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideStripe(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
