/*
 * Assigns each dependency directly into a field of a SelectInsuranceActivity, one static method
 * per field. Because it writes the fields directly, it lives in the activity's package and needs
 * those fields to be non-private.
 */
package com.renmefen.rental.presentation.ui.module.insurance;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class SelectInsuranceActivityInjector {

    public static void injectPresenter(SelectInsuranceActivity activity, InsurancePresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectRemoteConfigManager(SelectInsuranceActivity activity, RemoteConfig remoteConfig) {
        activity.remoteConfigManager = remoteConfig;
    }

    public static void injectRentalManager(SelectInsuranceActivity activity, RentalManager rentalManager) {
        activity.rentalManager = rentalManager;
    }

    /**
     * The DialogFactory is stored in the field named dialogManager.
     */
    public static void injectDialogManager(SelectInsuranceActivity activity, DialogFactory dialogFactory) {
        activity.dialogManager = dialogFactory;
    }

}
