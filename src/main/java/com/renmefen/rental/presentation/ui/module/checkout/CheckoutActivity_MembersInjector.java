/*
 * Static setters that write each dependency straight into a CheckoutActivity field. They do no
 * null checks and can be called in any order. The caller must already hold the presenter, rental
 * manager, dialog factory, image loader and extra-services adapter.
 */
package com.renmefen.rental.presentation.ui.module.checkout;

import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.util.image.ImageLoader;

/**
 * Sets CheckoutActivity's injected fields directly (Kotlin lateinit fields are public).
 */
public final class CheckoutActivity_MembersInjector {
  public static void injectPresenter(CheckoutActivity instance, CheckoutPresenter presenter) {
    // Plain assignment, so a second call replaces the earlier presenter without any cleanup of it.
    instance.presenter = presenter;
  }

  public static void injectRentalManager(CheckoutActivity instance, RentalManager rentalManager) {
    instance.rentalManager = rentalManager;
  }

  public static void injectDialogManager(CheckoutActivity instance, DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectImageLoader(CheckoutActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectExtraServicesAdapter(CheckoutActivity instance,
      ExtraServicesPagerAdapter extraServicesAdapter) {
    instance.extraServicesAdapter = extraServicesAdapter;
  }
}
