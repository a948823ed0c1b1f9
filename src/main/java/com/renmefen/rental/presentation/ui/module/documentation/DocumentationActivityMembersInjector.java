/*
 * Assigns a UserInfoPresenter and a DialogFactory directly into a DocumentationActivity's
 * presenter and dialogManager fields, with one static method per field.
 */
package com.renmefen.rental.presentation.ui.module.documentation;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class DocumentationActivityMembersInjector {
    public static void injectPresenter(DocumentationActivity instance, UserInfoPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDialogManager(DocumentationActivity instance, DialogFactory dialogManager) {
        instance.dialogManager = dialogManager;
    }
}
