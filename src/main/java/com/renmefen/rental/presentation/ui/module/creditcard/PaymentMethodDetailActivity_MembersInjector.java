/*
 * Sets the presenter, dialog factory and image loader on a PaymentMethodDetailActivity by writing
 * its fields directly, with one static method per dependency.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.util.image.ImageLoader;

public final class PaymentMethodDetailActivity_MembersInjector {

    /**
     * No checks are made; whatever is passed, null included, is stored as given.
     */
    public static void injectPresenter(PaymentMethodDetailActivity activity, PaymentMethodDetailPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectDialogManager(PaymentMethodDetailActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }

    public static void injectImageLoader(PaymentMethodDetailActivity activity, ImageLoader imageLoader) {
        activity.imageLoader = imageLoader;
    }
}
