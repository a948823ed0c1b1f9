/*
 * Static setters that put a presenter, a dialog factory and a city adapter straight into the
 * matching fields of a SelectProvinceActivity. Each call only assigns, so calling it again
 * replaces the earlier object.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class SelectProvinceInjector {
    public static final void injectPresenter(SelectProvinceActivity activity, SelectProvincePresenter presenter) {
        activity.presenter = presenter;
    }

    public static final void injectDialogManager(SelectProvinceActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }

    public static final void injectProvincesAdapter(SelectProvinceActivity activity, SubscriptionCitiesAdapter provincesAdapter) {
        activity.provincesAdapter = provincesAdapter;
    }
}
