/*
 * Static setters that write the presenter and dialog factory straight into SelectDatesActivity's
 * fields, so those fields must be visible from this package.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class SelectDatesActivityInjector {

    public static void injectPresenter(SelectDatesActivity instance, DeliveryPickupPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDialogManager(SelectDatesActivity instance, DialogFactory dialogManager) {
        instance.dialogManager = dialogManager;
    }
}
