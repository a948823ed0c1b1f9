package com.renmefen.rental.presentation.ui.module.subscription;

import com.renmefen.rental.presentation.dialog.DialogFactory;

/**
 * Field setters used by dependency injection to fill the shared-user form's injected members.
 */
public final class AddSharedUserActivity_MembersInjector {
    /**
     * The fields are written directly, so AddSharedUserActivity must keep them visible to this
     * package. Each call overwrites the previous value.
     */
    public static void injectPresenter(AddSharedUserActivity activity, UserFormPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectDialogManager(AddSharedUserActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }
}
