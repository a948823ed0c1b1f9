/*
 * Static setters that copy a LicensePresenter and a DialogFactory into the presenter and
 * dialogManager fields of a CaptureActivity.
 */
package com.renmefen.rental.presentation.ui.module.documentation;

import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class DocumentationInjector {

	public static void injectPresenter(CaptureActivity captureActivity, LicensePresenter licensePresenter) {
		captureActivity.presenter = licensePresenter;
	}

	public static void injectDialogManager(CaptureActivity captureActivity, DialogFactory dialogFactory) {
		captureActivity.dialogManager = dialogFactory;
	}
}
