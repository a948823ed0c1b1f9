/*
 * Static setters that write the presenter and dialog factory straight into the activity's
 * package-visible @Inject fields, one method per field, with no checks.
 */
package com.renmefen.rental.presentation.ui.module.verification;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class PhoneVerificationActivityInjector {
  public static void injectPresenter(PhoneVerificationActivity instance,
      PhoneVerificationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogManager(PhoneVerificationActivity instance,
      DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
