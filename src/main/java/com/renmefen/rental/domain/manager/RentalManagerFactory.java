/*
 * Dagger factory that builds a RentalManager from an image cache and an analytics tracker, each
 * taken from its provider when the manager is built. get and createRentalManager behave alike,
 * create wraps the providers in a new factory, and newRentalManager builds directly from providers
 * it is given without keeping them.
 */
package com.renmefen.rental.domain.manager;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.cache.ImageCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalManagerFactory implements Factory<RentalManager> {
  private final Provider<ImageCache> licenseCacheProvider;

  private final Provider<AnalyticsTracker> firebaseAnalyticsProvider;

  public RentalManagerFactory(Provider<ImageCache> licenseCacheProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsProvider) {
    this.licenseCacheProvider = licenseCacheProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public RentalManager get() {
    // Every call builds a new RentalManager; the factory itself does not keep a single instance.
    return new RentalManager(licenseCacheProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static RentalManagerFactory create(Provider<ImageCache> licenseCacheProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsProvider) {
    return new RentalManagerFactory(licenseCacheProvider, firebaseAnalyticsProvider);
  }

  public RentalManager createRentalManager() {
    return new RentalManager(licenseCacheProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static RentalManager newRentalManager(Provider<ImageCache> licenseCacheProvider,
      Provider<AnalyticsTracker> firebaseAnalyticsProvider) {
    return new RentalManager(licenseCacheProvider.get(), firebaseAnalyticsProvider.get());
  }
}
