/*
 * Writes a LoginPresenter and a DialogFactory straight into LoginActivity's fields, which must not
 * be private.
 */
package com.renmefen.rental.presentation.ui.module.login;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class LoginActivityInjector {

    public static void injectPresenter(LoginActivity activity, LoginPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectDialogManager(LoginActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }
}
