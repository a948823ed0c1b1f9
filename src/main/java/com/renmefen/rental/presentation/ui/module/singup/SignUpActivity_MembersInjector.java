package com.renmefen.rental.presentation.ui.module.singup;

import com.renmefen.rental.presentation.dialog.DialogFactory;

/**
 * Assigns SignUpActivity's injected fields directly; each call overwrites the previous value.
 */
public final class SignUpActivity_MembersInjector {

    /**
     * The fields are written directly, so SignUpActivity must keep them non-private and in this
     * package.
     */
    public static void injectPresenter(SignUpActivity activity, SignUpPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectDialogManager(SignUpActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }
}
