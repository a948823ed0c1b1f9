/*
 * Writes the presenter, dialog factory and Picasso instance directly into the matching fields of a
 * given SubscriptionDetailActivity, with one static method per field. There are no checks and no
 * required order.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.squareup.picasso.Picasso;

public final class SubscriptionDetailActivityMembersInjector {
  public static void injectPresenter(SubscriptionDetailActivity instance,
      SubscriptionDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogManager(SubscriptionDetailActivity instance,
      DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectPicasso(SubscriptionDetailActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
