/*
 * Assigns a FeedbackActivity's presenter and dialog factory fields directly, through one static
 * setter per injected dependency.
 */
package com.renmefen.rental.presentation.ui.module.feedback;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class FeedbackActivityInjector {
  public static void injectPresenter(FeedbackActivity instance, FeedbackPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogManager(FeedbackActivity instance, DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
