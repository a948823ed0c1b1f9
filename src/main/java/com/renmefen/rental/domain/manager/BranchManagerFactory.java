/*
 * Dagger factory that keeps three providers and builds a BranchManager by taking one value from
 * each, in the order session manager, rental manager, preferences manager. get and
 * createBranchManager behave the same way, while the static newBranchManager takes the providers
 * directly and keeps none of them.
 */
package com.renmefen.rental.domain.manager;

import com.renmefen.rental.presentation.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranchManagerFactory implements Factory<BranchManager> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RentalManager> rentalManagerProvider;

  /**
   * Despite its name, this provider supplies the PreferencesManager passed as the third
   * constructor argument.
   */
  private final Provider<PreferencesManager> resourceProvider;

  public BranchManagerFactory(Provider<SessionManager> sessionManagerProvider,
      Provider<RentalManager> rentalManagerProvider, Provider<PreferencesManager> resourceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.rentalManagerProvider = rentalManagerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public BranchManager get() {
    // Each call queries all three providers again, so whether instances are shared depends on how
    // those providers are bound.
    return new BranchManager(sessionManagerProvider.get(), rentalManagerProvider.get(), resourceProvider.get());
  }

  public static BranchManagerFactory create(Provider<SessionManager> sessionManagerProvider,
      Provider<RentalManager> rentalManagerProvider, Provider<PreferencesManager> resourceProvider) {
    return new BranchManagerFactory(sessionManagerProvider, rentalManagerProvider, resourceProvider);
  }

  public BranchManager createBranchManager() {
    return new BranchManager(sessionManagerProvider.get(), rentalManagerProvider.get(), resourceProvider.get());
  }

  public static BranchManager newBranchManager(Provider<SessionManager> sessionManagerProvider,
      Provider<RentalManager> rentalManagerProvider, Provider<PreferencesManager> resourceProvider) {
    return new BranchManager(sessionManagerProvider.get(), rentalManagerProvider.get(), resourceProvider.get());
  }
}
