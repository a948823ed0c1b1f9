/*
 * Sets the SubscriptionPresenter and dialog factory fields of a SubscriptionCheckoutActivity. Each
 * static method only assigns its argument, overwriting any earlier value.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class SubscriptionCheckoutActivityMembersInjector {
  public static void injectPresenter(SubscriptionCheckoutActivity instance,
      SubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogManager(SubscriptionCheckoutActivity instance,
      DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
