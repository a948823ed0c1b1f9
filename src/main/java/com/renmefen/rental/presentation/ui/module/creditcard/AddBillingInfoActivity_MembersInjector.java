package com.renmefen.rental.presentation.ui.module.creditcard;

import com.renmefen.rental.presentation.dialog.DialogFactory;

/**
 * Assigns the billing screen's presenter and dialog factory into its package-visible fields.
 */
public final class AddBillingInfoActivity_MembersInjector {

    /**
     * Plain assignment with no null check; calling it again replaces the earlier presenter.
     */
    public static void injectPresenter(AddBillingInfoActivity activity, AddBusinessCardPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectDialogManager(AddBillingInfoActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }
}
