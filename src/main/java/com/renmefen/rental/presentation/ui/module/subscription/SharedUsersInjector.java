/*
 * Static setters that place a presenter, a dialog factory and the shared users adapter directly
 * into a SharedUsersActivity's fields. Each one only assigns, so a later call overwrites the
 * earlier value.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class SharedUsersInjector {
    public static final void injectPresenter(SharedUsersActivity activity, SharedUsersPresenter presenter) {
        activity.presenter = presenter;
    }

    public static final void injectDialogManager(SharedUsersActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }

    public static final void injectSharedUserAdapter(SharedUsersActivity activity, SharedUsersAdapter sharedUserAdapter) {
        activity.sharedUserAdapter = sharedUserAdapter;
    }
}
