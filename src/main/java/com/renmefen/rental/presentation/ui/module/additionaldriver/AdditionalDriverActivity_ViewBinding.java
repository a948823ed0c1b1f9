/*
 * Connects AdditionalDriverActivity's fields to views in its layout, and wires the license
 * container and save button to onScanLicenseClicked and onSaveClicked. The one-argument
 * constructor searches the window's decor view, and each lookup throws if the id is missing or the
 * view has the wrong type. The two clickable views are kept in fields so that unbind can remove
 * their listeners after clearing every bound field on the target.
 */
package com.renmefen.rental.presentation.ui.module.additionaldriver;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class AdditionalDriverActivity_ViewBinding implements Unbinder {
  private AdditionalDriverActivity target;

  /**
   * Kept only so that unbind can detach the click listener after the target's own field has been
   * nulled.
   */
  private View driverLicenseContainerView;

  private View saveButtonView;

  public AdditionalDriverActivity_ViewBinding(AdditionalDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call its methods.
   */
  public AdditionalDriverActivity_ViewBinding(final AdditionalDriverActivity target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", TypefaceEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", TypefaceEditText.class);
    target.licenseContainer = Utils.findRequiredViewAsType(source, R.id.license_container, "field 'licenseContainer'", LinearLayout.class);
    target.signUpContainer = Utils.findRequiredViewAsType(source, R.id.sign_up_container, "field 'signUpContainer'", LinearLayout.class);
    target.llLicenseScanContainer = Utils.findRequiredViewAsType(source, R.id.ll_license_scan_container, "field 'llLicenseScanContainer'", LinearLayout.class);
    target.llLicenseCheckContainer = Utils.findRequiredViewAsType(source, R.id.ll_license_check_container, "field 'llLicenseCheckContainer'", LinearLayout.class);
    // Looked up as a plain View first because it serves both the field and the click handler, then
    // cast to LinearLayout for the field.
    driverLicenseContainerView = Utils.findRequiredView(source, R.id.ll_driver_license_container, "field 'llDriverLicenseContainer' and method 'onScanLicenseClicked'");
    target.llDriverLicenseContainer = Utils.castView(driverLicenseContainerView, R.id.ll_driver_license_container, "field 'llDriverLicenseContainer'", LinearLayout.class);
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap does not open two capture screens.
    driverLicenseContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanLicenseClicked();
      }
    });
    saveButtonView = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClicked'");
    target.btnSave = Utils.castView(saveButtonView, R.id.btn_save, "field 'btnSave'", TypefaceButton.class);
    // The same debounce keeps a double tap from calling onSaveClicked twice.
    saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    target.tvAdditionalDriverCost = Utils.findRequiredViewAsType(source, R.id.tv_additional_driver_cost, "field 'tvAdditionalDriverCost'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    AdditionalDriverActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.licenseContainer = null;
    target.signUpContainer = null;
    target.llLicenseScanContainer = null;
    target.llLicenseCheckContainer = null;
    target.llDriverLicenseContainer = null;
    target.btnSave = null;
    target.tvAdditionalDriverCost = null;

    // Removing the listeners drops their references to the activity, which they captured as
    // target.
    driverLicenseContainerView.setOnClickListener(null);
    driverLicenseContainerView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
