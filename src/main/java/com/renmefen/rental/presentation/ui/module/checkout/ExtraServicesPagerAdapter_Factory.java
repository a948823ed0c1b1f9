/*
 * Creates ExtraServicesPagerAdapter instances for Dagger. get() resolves the activity, presenter,
 * image loader and rental manager providers in that order and passes them to newInstance, which
 * calls the @Inject constructor. create() only wraps this class's constructor. No adapter is
 * cached, so each get() gives a fresh adapter with an empty service list.
 */
package com.renmefen.rental.presentation.ui.module.checkout;

import android.app.Activity;

import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.util.image.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ExtraServicesPagerAdapter from its providers on every get().
 */
public final class ExtraServicesPagerAdapter_Factory implements Factory<ExtraServicesPagerAdapter> {
  private final Provider<Activity> activityProvider;
  private final Provider<CheckoutPresenter> presenterProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<RentalManager> rentalManagerProvider;

  public ExtraServicesPagerAdapter_Factory(Provider<Activity> activityProvider,
      Provider<CheckoutPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<RentalManager> rentalManagerProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.rentalManagerProvider = rentalManagerProvider;
  }

  @Override
  public ExtraServicesPagerAdapter get() {
    // The presenter comes from presenterProvider; whether it is the same CheckoutPresenter
    // instance the activity receives depends on how that provider is scoped.
    return newInstance(activityProvider.get(), presenterProvider.get(), imageLoaderProvider.get(),
        rentalManagerProvider.get());
  }

  public static ExtraServicesPagerAdapter_Factory create(Provider<Activity> activityProvider,
      Provider<CheckoutPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<RentalManager> rentalManagerProvider) {
    return new ExtraServicesPagerAdapter_Factory(activityProvider, presenterProvider,
        imageLoaderProvider, rentalManagerProvider);
  }

  public static ExtraServicesPagerAdapter newInstance(Activity activity,
      CheckoutPresenter presenter, ImageLoader imageLoader, RentalManager rentalManager) {
    // Values pass straight through, with no null checks.
    return new ExtraServicesPagerAdapter(activity, presenter, imageLoader, rentalManager);
  }
}
