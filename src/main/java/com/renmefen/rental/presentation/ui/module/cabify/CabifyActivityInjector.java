/*
 * Static setters that each write one injected field of the activity, either the presenter or the
 * dialog factory, directly and without checks.
 */
package com.renmefen.rental.presentation.ui.module.cabify;

import com.renmefen.rental.presentation.dialog.DialogFactory;

/**
 * Sets the injected fields of {@link CabifyActivity}.
 */
public final class CabifyActivityInjector {
  public static void injectPresenter(CabifyActivity activity,
      CabifyPresenter presenter) {
    activity.presenter = presenter;
  }

  public static void injectDialogManager(CabifyActivity activity,
      DialogFactory dialogManager) {
    activity.dialogManager = dialogManager;
  }
}
