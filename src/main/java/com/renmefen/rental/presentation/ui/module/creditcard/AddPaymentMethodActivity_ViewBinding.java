/*
 * ButterKnife binding for AddPaymentMethodActivity: the constructor looks up the activity's bound
 * views by id under a root view, assigns them to its package-private fields, and attaches
 * debounced click listeners that call the save, alias-info and spinner-arrow handlers. unbind
 * undoes this once, nulling the fields and detaching the listeners; a second call throws.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class AddPaymentMethodActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind so a second unbind can be detected.
   */
  private AddPaymentMethodActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewBtnSave;

  private View viewProcessingFeeInfo;

  private View viewSpinnerDropdown;

  public AddPaymentMethodActivity_ViewBinding(AddPaymentMethodActivity target) {
    // Uses the window's decor view as root, so views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddPaymentMethodActivity_ViewBinding(final AddPaymentMethodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is missing, and fails when the view is not of the given class, so a layout change shows up
    // at bind time rather than later as a null field.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", TypefaceEditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    target.etExpirationDate = Utils.findRequiredViewAsType(source, R.id.et_expiration_date, "field 'etExpirationDate'", TypefaceEditText.class);
    target.etCvv = Utils.findRequiredViewAsType(source, R.id.et_cvv, "field 'etCvv'", TypefaceEditText.class);
    target.etCardAlias = Utils.findRequiredViewAsType(source, R.id.et_card_alias, "field 'etCardAlias'", TypefaceEditText.class);
    // Views that also get a click handler are looked up as plain View first, kept for the
    // listener, then cast for the field; the description names both field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_processing_fee_info, "field 'ivProcessingFeeInfo' and method 'onAliasInfoClicked'");
    target.ivProcessingFeeInfo = Utils.castView(view, R.id.iv_processing_fee_info, "field 'ivProcessingFeeInfo'", ImageView.class);
    viewProcessingFeeInfo = view;
    // DebouncingOnClickListener drops clicks that follow the first in quick succession, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAliasInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TypefaceButton.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    target.llCardInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_card_info_container, "field 'llCardInfoContainer'", LinearLayout.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.etCardOwner = Utils.findRequiredViewAsType(source, R.id.et_card_owner, "field 'etCardOwner'", TypefaceEditText.class);
    target.btnClearOwner = Utils.findRequiredViewAsType(source, R.id.btn_clear_owner, "field 'btnClearOwner'", ImageView.class);
    target.etBillingName = Utils.findRequiredViewAsType(source, R.id.et_billing_name, "field 'etBillingName'", TypefaceEditText.class);
    target.etBillingCif = Utils.findRequiredViewAsType(source, R.id.et_billing_cif, "field 'etBillingCif'", TypefaceEditText.class);
    target.etBillingAddress = Utils.findRequiredViewAsType(source, R.id.et_billing_address, "field 'etBillingAddress'", TypefaceEditText.class);
    target.etBillingCity = Utils.findRequiredViewAsType(source, R.id.et_billing_city, "field 'etBillingCity'", TypefaceEditText.class);
    target.etBillingCp = Utils.findRequiredViewAsType(source, R.id.et_billing_cp, "field 'etBillingCp'", TypefaceEditText.class);
    target.llBillingInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_billing_info_container, "field 'llBillingInfoContainer'", LinearLayout.class);
    // These two fields are typed as plain View, so no cast is needed.
    target.llOwnerSeparator = Utils.findRequiredView(source, R.id.ll_owner_separator, "field 'llOwnerSeparator'");
    target.llExpirationSeparator = Utils.findRequiredView(source, R.id.ll_expiration_separator, "field 'llExpirationSeparator'");
    target.llOwnerContainer = Utils.findRequiredViewAsType(source, R.id.ll_owner_container, "field 'llOwnerContainer'", LinearLayout.class);
    target.llNumberContainer = Utils.findRequiredViewAsType(source, R.id.ll_number_container, "field 'llNumberContainer'", LinearLayout.class);
    target.llExpirationContainer = Utils.findRequiredViewAsType(source, R.id.ll_expiration_container, "field 'llExpirationContainer'", LinearLayout.class);
    target.spCardType = Utils.findRequiredViewAsType(source, R.id.sp_card_type, "field 'spCardType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_spinner_dropdown, "field 'ivSpinnerDropdown' and method 'onSpinnerDropDownClicked'");
    target.ivSpinnerDropdown = Utils.castView(view, R.id.iv_spinner_dropdown, "field 'ivSpinnerDropdown'", ImageView.class);
    viewSpinnerDropdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpinnerDropDownClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddPaymentMethodActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that touches a bound field throws
    // NullPointerException, so the activity must not use its views after unbind.
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.etCardNumber = null;
    target.btnClear = null;
    target.etExpirationDate = null;
    target.etCvv = null;
    target.etCardAlias = null;
    target.ivProcessingFeeInfo = null;
    target.btnSave = null;
    target.llCardInfoContainer = null;
    target.ivCard = null;
    target.etCardOwner = null;
    target.btnClearOwner = null;
    target.etBillingName = null;
    target.etBillingCif = null;
    target.etBillingAddress = null;
    target.etBillingCity = null;
    target.etBillingCp = null;
    target.llBillingInfoContainer = null;
    target.llOwnerSeparator = null;
    target.llExpirationSeparator = null;
    target.llOwnerContainer = null;
    target.llNumberContainer = null;
    target.llExpirationContainer = null;
    target.spCardType = null;
    target.ivSpinnerDropdown = null;

    // Clearing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    viewProcessingFeeInfo.setOnClickListener(null);
    viewProcessingFeeInfo = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewSpinnerDropdown.setOnClickListener(null);
    viewSpinnerDropdown = null;
  }
}
