/*
 * Assigns the presenter and dialogManager fields of an AdditionalDriverActivity directly, one
 * static setter per field, reaching them through package access.
 */
package com.renmefen.rental.presentation.ui.module.additionaldriver;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class AdditionalDriverInjector {
  public static void setPresenter(AdditionalDriverActivity target, AdditionalDriverPresenter presenter) {
    target.presenter = presenter;
  }

  public static void setDialogManager(AdditionalDriverActivity target, DialogFactory dialogManager) {
    target.dialogManager = dialogManager;
  }
}
