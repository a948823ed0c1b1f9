/*
 * Sets the presenter, dialog factory and image loader on an AddPaymentMethodActivity by writing
 * its fields directly, with one static method for each.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.util.image.ImageLoader;

public final class AddPaymentMethodActivity_MembersInjector {

    /**
     * Plain field assignment, which works because the activity's fields are visible within this
     * package.
     */
    public static void injectPresenter(AddPaymentMethodActivity activity, AddPaymentMethodPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectDialogManager(AddPaymentMethodActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }

    public static void injectImageLoader(AddPaymentMethodActivity activity, ImageLoader imageLoader) {
        activity.imageLoader = imageLoader;
    }
}
