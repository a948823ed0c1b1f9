/*
 * Assigns a FlightNumberActivity's presenter and dialog factory fields directly, through one
 * static setter per injected dependency.
 */
package com.renmefen.rental.presentation.ui.module.flight;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class FlightNumberActivityInjector {
  public static void injectPresenter(FlightNumberActivity instance, FlightNumberPresenter presenter) {
    instance.flightNumberPresenter = presenter;
  }

  public static void injectDialogManager(FlightNumberActivity instance, DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
