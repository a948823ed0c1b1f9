/*
 * Static setters that assign PhoneActivity's injected fields directly. They rely on presenter and
 * dialogManager being non-private.
 */
package com.renmefen.rental.presentation.ui.module.phone;

import com.renmefen.rental.presentation.dialog.DialogFactory;

/**
 * Injector for {@code PhoneActivity}
 */
@SuppressWarnings("unused")
public final class PhoneActivityInjector {

  public static void injectPresenter(PhoneActivity targetActivity, PhonePresenter presenter) {
    targetActivity.presenter = presenter;
  }

  public static void injectDialogManager(PhoneActivity targetActivity, DialogFactory dialogManager) {
    targetActivity.dialogManager = dialogManager;
  }
}
