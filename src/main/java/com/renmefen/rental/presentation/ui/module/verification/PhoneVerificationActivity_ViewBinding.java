/*
 * Connects the activity's view fields to views found by id under a root view, and wires the resend
 * text to onResendClicked; unbind undoes both. The one-argument constructor uses the window's
 * decor view as that root. Each required lookup fails with the quoted field description when an id
 * is absent or its view has another type.
 */
package com.renmefen.rental.presentation.ui.module.verification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  private PhoneVerificationActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View resendView;

  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPhoneVerification = Utils.findRequiredViewAsType(source, R.id.iv_phone_verification, "field 'ivPhoneVerification'", ImageView.class);
    target.tvSmsInfo = Utils.findRequiredViewAsType(source, R.id.tv_sms_info, "field 'tvSmsInfo'", TypefaceTextView.class);
    target.llNumberContainer = Utils.findRequiredViewAsType(source, R.id.ll_number_container, "field 'llNumberContainer'", LinearLayout.class);
    // Found and cast in two steps because this one view serves both a field and a click method,
    // and the description names both.
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onResendClicked'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TypefaceTextView.class);
    resendView = view;
    // The debouncing listener ignores taps that arrive right after an accepted tap, so a quick
    // double tap asks the presenter for one resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResendClicked();
      }
    });
    target.etVrfNumber1 = Utils.findRequiredViewAsType(source, R.id.et_vrf_number_1, "field 'etVrfNumber1'", TypefaceEditText.class);
    target.etVrfNumber2 = Utils.findRequiredViewAsType(source, R.id.et_vrf_number_2, "field 'etVrfNumber2'", TypefaceEditText.class);
    target.etVrfNumber3 = Utils.findRequiredViewAsType(source, R.id.et_vrf_number_3, "field 'etVrfNumber3'", TypefaceEditText.class);
    target.etVrfNumber4 = Utils.findRequiredViewAsType(source, R.id.et_vrf_number_4, "field 'etVrfNumber4'", TypefaceEditText.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", TypefaceButton.class);
  }

  @Override
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // A second unbind throws, because the first sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.ivPhoneVerification = null;
    target.tvSmsInfo = null;
    target.llNumberContainer = null;
    target.tvResend = null;
    target.etVrfNumber1 = null;
    target.etVrfNumber2 = null;
    target.etVrfNumber3 = null;
    target.etVrfNumber4 = null;
    target.btnDone = null;

    // Removing the listener stops a later tap from calling into the released activity.
    resendView.setOnClickListener(null);
    resendView = null;
  }
}
