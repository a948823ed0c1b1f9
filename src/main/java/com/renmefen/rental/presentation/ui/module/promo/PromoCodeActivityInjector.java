/*
 * Assigns a PromoCodeActivity's presenter and dialogManager fields from outside the class; each
 * static setter writes one field directly with no checks, so passing null clears it.
 */
package com.renmefen.rental.presentation.ui.module.promo;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class PromoCodeActivityInjector {
    public static void setPromoCodePresenter(PromoCodeActivity promoCodeActivity, PromoCodePresenter promoCodePresenter) {
        promoCodeActivity.promoCodePresenter = promoCodePresenter;
    }

    public static void setDialogManager(PromoCodeActivity promoCodeActivity, DialogFactory dialogFactory) {
        promoCodeActivity.dialogManager = dialogFactory;
    }
}
