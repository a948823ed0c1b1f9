/*
 * Assigns the injected presenter and dialog factory directly to the activity's package-visible
 * fields, which is why it lives in the same package.
 */
package com.renmefen.rental.presentation.ui.module.adjustlocation;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class AdjustLocationActivity_MembersInjector {
  public static void injectAdjustLocationPresenter(AdjustLocationActivity instance,
      AdjustLocationPresenter adjustLocationPresenter) {
    instance.adjustLocationPresenter = adjustLocationPresenter;
  }

  public static void injectDialogManager(AdjustLocationActivity instance,
      DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
