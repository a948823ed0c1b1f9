package com.renmefen.rental.presentation.ui.module.profile;

import com.renmefen.rental.presentation.dialog.DialogFactory;

/**
 * Assigns ProfileActivity's injected fields directly; each call overwrites the previous value.
 */
public final class ProfileActivity_MembersInjector {

    /**
     * Direct field write: ProfileActivity.presenter must remain non-private and in this package.
     */
    public static void injectPresenter(ProfileActivity activity, ProfilePresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectDialogManager(ProfileActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }
}
