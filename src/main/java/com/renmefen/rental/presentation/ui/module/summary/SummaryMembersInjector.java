/*
 * Assigns the presenter and dialog factory straight into SummaryActivity's fields, one static
 * setter per dependency, with no checks on either argument.
 */
package com.renmefen.rental.presentation.ui.module.summary;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class SummaryMembersInjector {
  public static void injectPresenter(SummaryActivity instance, SummaryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogManager(SummaryActivity instance, DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
