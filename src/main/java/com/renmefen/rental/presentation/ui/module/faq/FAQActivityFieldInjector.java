/*
 * Static setters that put an already-built presenter, dialog factory or adapter straight into the
 * public fields of a FAQActivity, with one method per field.
 */
package com.renmefen.rental.presentation.ui.module.faq;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class FAQActivityFieldInjector {

    public static void injectPresenter(FAQActivity target, FaqPresenter presenter) {
        target.presenter = presenter;
    }

    public static void injectDialogManager(FAQActivity target, DialogFactory dialogManager) {
        target.dialogManager = dialogManager;
    }
    public static void injectFaqAdapter(FAQActivity target, FaqAdapter faqAdapter) {
        target.faqAdapter = faqAdapter;
    }
}
