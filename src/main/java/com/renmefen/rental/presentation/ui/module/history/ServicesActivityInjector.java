/*
 * Sets a ServicesActivity's presenter, dialog factory and rental history adapter by writing
 * directly to its fields, with one static setter for each. The activity must already exist when
 * these run, and none of them checks for null.
 */
package com.renmefen.rental.presentation.ui.module.history;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class ServicesActivityInjector {

    public static void setPresenter(final ServicesActivity servicesActivity, final HistoryPresenter presenter) {
        servicesActivity.presenter = presenter;
    }

    public static void setDialogManager(final ServicesActivity servicesActivity, final DialogFactory dialogManager) {
        servicesActivity.dialogManager = dialogManager;
    }

    public static void setServicesAdapter(final ServicesActivity servicesActivity, final RentalHistoryAdapter servicesAdapter) {
        servicesActivity.servicesAdapter = servicesAdapter;
    }
}
