/*
 * Static setters that assign the presenter and the dialog factory straight into the activity's
 * package-visible fields, which is why those fields cannot be private.
 */
package com.renmefen.rental.presentation.ui.module.changepassword;

import com.renmefen.rental.presentation.dialog.DialogFactory;

/**
 * Sets the injected fields of {@link ChangePasswordActivity}.
 */
public final class ChangePasswordActivityInjector {
  public static void injectPresenter(ChangePasswordActivity activity,
      ChangePasswordPresenter presenter) {
    activity.presenter = presenter;
  }

  public static void injectDialogManager(ChangePasswordActivity activity,
      DialogFactory dialogManager) {
    activity.dialogManager = dialogManager;
  }
}
