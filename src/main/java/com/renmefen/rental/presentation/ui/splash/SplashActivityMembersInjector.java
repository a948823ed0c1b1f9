/*
 * Static setters for the two @Inject fields of SplashActivity; each call overwrites its field with
 * the given value.
 */
package com.renmefen.rental.presentation.ui.splash;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class SplashActivityMembersInjector {
  public static void injectDialogManager(SplashActivity instance, DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
