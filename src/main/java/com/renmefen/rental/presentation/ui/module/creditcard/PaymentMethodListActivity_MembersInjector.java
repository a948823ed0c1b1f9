/*
 * Sets the presenter and dialog factory on a PaymentMethodListActivity by writing its fields
 * directly.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class PaymentMethodListActivity_MembersInjector {

    /**
     * Stores the given CreditCardPresenter in the activity's presenter field as it is.
     */
    public static void injectPresenter(PaymentMethodListActivity activity, CreditCardPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectDialogManager(PaymentMethodListActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }
}
