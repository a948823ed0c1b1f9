/*
 * Finds PhoneActivity's @BindView fields in its layout and wires the Next button's click to
 * onDoneClicked through a debouncing listener. The one-argument constructor searches the window's
 * decor view. unbind nulls every field, removes the click listener and may run only once.
 */
package com.renmefen.rental.presentation.ui.module.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewBtnNext;

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted description appears in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPhoneVerification = Utils.findRequiredViewAsType(source, R.id.iv_phone_verification, "field 'ivPhoneVerification'", ImageView.class);
    target.tvSmsInfo = Utils.findRequiredViewAsType(source, R.id.tv_sms_info, "field 'tvSmsInfo'", TypefaceTextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TypefaceEditText.class);
    target.llNumberContainer = Utils.findRequiredViewAsType(source, R.id.ll_number_container, "field 'llNumberContainer'", LinearLayout.class);
    // btn_next is looked up once and used both as the field and as the click source, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onDoneClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TypefaceButton.class);
    viewBtnNext = view;
    // A debouncing listener drops rapid repeat taps, which cuts down on duplicate code requests
    // from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.ivPhoneVerification = null;
    target.tvSmsInfo = null;
    target.etPhone = null;
    target.llNumberContainer = null;
    target.btnNext = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
