/*
 * Static setters that write a presenter, a DialogFactory and a Picasso instance straight into
 * PlanDetailActivity fields; each one is independent, so an injector can fill them in any order.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.squareup.picasso.Picasso;

public final class PlanDetailActivityInjector {
    public static void injectPresenter(PlanDetailActivity instance, PlanDetailPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDialogManager(PlanDetailActivity instance, DialogFactory dialogManager) {
        instance.dialogManager = dialogManager;
    }

    public static void injectPicasso(PlanDetailActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
