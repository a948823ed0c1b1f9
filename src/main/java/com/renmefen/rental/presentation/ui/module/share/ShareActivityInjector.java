/*
 * Static setters that assign ShareActivity's dialogManager and presenter fields directly, without
 * checks; each writes exactly one field.
 */
package com.renmefen.rental.presentation.ui.module.share;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class ShareActivityInjector {
    public static void setDialogManager(ShareActivity shareActivity, DialogFactory dialogFactory) {
        shareActivity.dialogManager = dialogFactory;
    }

    public static void setPresenter(ShareActivity shareActivity, SharePresenter sharePresenter) {
        shareActivity.presenter = sharePresenter;
    }
}
