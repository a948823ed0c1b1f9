/*
 * Assigns a presenter and a dialog factory directly to QuestionDetailActivity's fields, so those
 * fields must be accessible from this package.
 */
package com.renmefen.rental.presentation.ui.module.faq;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class QuestionDetailActivityInjector {

    public static void injectPresenter(QuestionDetailActivity activity, FaqDetailPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectDialogManager(QuestionDetailActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }
}
