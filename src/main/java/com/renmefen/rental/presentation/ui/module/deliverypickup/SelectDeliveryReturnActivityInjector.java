/*
 * Static setters that place the presenter and dialog factory directly into
 * SelectDeliveryReturnActivity's fields, so those fields must not be private.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class SelectDeliveryReturnActivityInjector {

    public static void injectPresenter(
            SelectDeliveryReturnActivity instance, SelectDeliveryReturnPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDialogManager(
            SelectDeliveryReturnActivity instance, DialogFactory dialogManager) {
        instance.dialogManager = dialogManager;
    }
}
