/*
 * Shows a four-field code entry screen for the phone number passed in the launching intent, and
 * hands code entry, resend taps and navigation to an injected presenter. Each field has its own
 * watcher. The watcher clears the field's valid mark, moves focus right after typing and, once all
 * four fields hold text, joins them and submits the result. The presenter answers through the
 * View2 callbacks implemented here: marking fields valid or failed, clearing them, showing error
 * dialogs or toasts, and leaving for the change-password or main screen.
 */
package com.renmefen.rental.presentation.ui.module.verification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.widget.CustomTypefaceSpan;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.KeyboardUtil;
import com.renmefen.rental.presentation.dialog.DialogFactory;

import javax.inject.Inject;

public class PhoneVerificationActivity extends BaseActivity
    implements PhoneVerificationPresenter.View2 {

  @BindView(R.id.tv_toolbar_title) TypefaceTextView tvToolbarTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.iv_phone_verification) ImageView ivPhoneVerification;
  @BindView(R.id.tv_sms_info) TypefaceTextView tvSmsInfo;
  @BindView(R.id.ll_number_container) LinearLayout llNumberContainer;
  @BindView(R.id.tv_resend) TypefaceTextView tvResend;
  @BindView(R.id.et_vrf_number_1) TypefaceEditText etVrfNumber1;
  @BindView(R.id.et_vrf_number_2) TypefaceEditText etVrfNumber2;
  @BindView(R.id.et_vrf_number_3) TypefaceEditText etVrfNumber3;
  @BindView(R.id.et_vrf_number_4) TypefaceEditText etVrfNumber4;
  @BindView(R.id.btn_done) TypefaceButton btnDone;

  @Inject PhoneVerificationPresenter presenter;
  @Inject DialogFactory dialogManager;

  /** False while the code fields are cleared programmatically, so no focus move or submit happens. */
  private boolean autoAdvance = true;

  @Override public int getLayoutResId() {
    return R.layout.activity_verification;
  }

  @Override public void onNotificationStart() {
  }

  @Override public void onNotificationStop() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Views, the resend text and the four field watchers are ready before the presenter gets its
    // listener, and before showSmsSent below writes into tvSmsInfo.
    initViews();

    String phone = getIntent().getStringExtra("extra_phone");

    // A missing extra leaves the phone null.
    presenter.setPhone(phone);
    // The phone is stored before the listener is set, so a resend or a submit finds it; both pass
    // this value to their use case.
    presenter.setListener(this);
    // The phone screen has just sent the first code.
    showSmsSent(phone);
  }

  @Override
  protected void onDestroy() {
    // Clearing the listener before destruction lets the presenter's null-checked callbacks, which
    // may finish after the screen is gone, skip the view.
    presenter.clearListener();
    super.onDestroy();
  }

  private void initViews() {
    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    tvToolbarTitle.setText(getString(R.string.verification));

    toolbar.setNavigationOnClickListener(this::onNavigationClick);

    // The last six characters of the text are shown in red and bold.
    Spannable spannable = new SpannableString(getString(R.string.did_u_receive_it));
    // Start is length minus six, so for a 20-character string the span covers indices 14 to 20. A
    // string under six characters would give a negative start, and setSpan would throw. The
    // inclusive end lets text appended later take the same color.
    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.bipi_red)),
        spannable.length() - 6, spannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    final Typeface ubuntuBsoldTypeface =
        Typeface.createFromAsset(getAssets(), "fonts/UbuntuB.ttf");

    final CustomTypefaceSpan ubuntuBoldTypefaceSpan =
        new CustomTypefaceSpan(ubuntuBsoldTypeface);

    spannable.setSpan(ubuntuBoldTypefaceSpan, spannable.length() - 6, spannable.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    tvResend.setText(spannable);

    etVrfNumber1.addTextChangedListener(new OtpTextWatcher(etVrfNumber1));
    etVrfNumber2.addTextChangedListener(new OtpTextWatcher(etVrfNumber2));
    etVrfNumber3.addTextChangedListener(new OtpTextWatcher(etVrfNumber3));
    etVrfNumber4.addTextChangedListener(new OtpTextWatcher(etVrfNumber4));
  }

  private void onNavigationClick(View view) {
    finish();
  }

  @OnClick(R.id.tv_resend) public void onResendClicked() {
    presenter.resendCode();
  }

  @Override public void showSmsSent(String phone) {
    tvSmsInfo.setText(getString(R.string.sms_sent, phone));
  }

  @Override public void injectDependencies() {
    super.injectDependencies();

    // sessionManager comes from BaseActivity; its user component builds an activity component that
    // fills this class's @Inject fields.
    sessionManager
        .getUserComponent()
        .createActivityComponent(new ActivityModule(this))
        .inject(this);
  }

  @Override public void showUnexpectedError() {
    dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic),
        getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
  }

  /**
   * Rate-limit and connection problems get a short toast, while network and unexpected errors get
   * a dialog with an OK button.
   */
  @Override public void showRateLimitError(String rateLimitExceptionError) {
    showToast(rateLimitExceptionError);
  }

  @Override public void showNetworkError(String message) {
    dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message,
        getString(R.string.ok), null);
  }

  @Override public void showConnectionError(String errorMessage) {
    showToast(errorMessage);
  }

  public static Intent createIntent(final Context context, final String phone) {
    final Intent intent = new Intent(context, PhoneVerificationActivity.class);
    // The key must match the one read in onCreate; with any other key the presenter gets a null
    // phone.
    intent.putExtra("extra_phone", phone);
    return intent;
  }

  @Override public void showVerificationSuccess() {
    // The last field's token serves to hide the keyboard, since all four fields share this window.
    KeyboardUtil.hideKeyboard(this, etVrfNumber4.getWindowToken());
    ivPhoneVerification.setImageDrawable(
        ContextCompat.getDrawable(this, R.drawable.ic_verification_ok));

    etVrfNumber1.setValidState(true);
    etVrfNumber2.setValidState(true);
    etVrfNumber3.setValidState(true);
    etVrfNumber4.setValidState(true);
  }

  @Override public void showVerificationFailed() {
    etVrfNumber1.setValidState(false);
    etVrfNumber2.setValidState(false);
    etVrfNumber3.setValidState(false);
    etVrfNumber4.setValidState(false);

    etVrfNumber1.requestFocus();
  }

  @Override public void showEmailExistsError() {

    // The positive action cancels verification, which ends in finishScreen, and dismisses the
    // dialog. The negative action asks the presenter for the main screen, which finishes this
    // activity.
    dialogManager.showConfirmDialog(getString(R.string.error_generic),
        getString(R.string.EmailAlreadyExistsError),
        getString(R.string.support_chat),
        R.color.colorButtons,
        getString(R.string.ok),
        false,
        new DialogFactory.DialogCallback() {
          @Override public void onPositiveClick(Dialog dialog, TypefaceButton button) {
            presenter.cancelVerification();
            dialog.dismiss();
          }

          @Override public void onNegativeClick(Dialog dialog, View view) {
            presenter.goToMainScreen();
          }
        });
  }

  @Override public void openChangePassword(String code) {
    finish();
    startActivity(ChangePasswordActivity.createIntent(this, code));
  }

  /**
   * Finish screen.
   */
  @Override public void finishScreen() {
    finish();
  }

  /**
   * Open MainActivity
   */
  @Override public void openMainScreen() {
    finish();
    startActivity(MainActivity.companion.newIntent(this));
  }

  @Override public void clearCodeFields() {
    // Each setText below still fires beforeTextChanged, which drops the field's mark. With
    // autoAdvance false, onTextChanged returns at once, so focus does not jump and the empty
    // fields are never submitted.
    autoAdvance = false;
    etVrfNumber1.setText("");
    etVrfNumber2.setText("");
    etVrfNumber3.setText("");
    etVrfNumber4.setText("");
    autoAdvance = true;
  }

  public class OtpTextWatcher implements TextWatcher {

    /**
     * Reused for every submit and emptied right after, so each submitted code holds only the
     * current four fields.
     */
    private final StringBuilder code;
    private TypefaceEditText editText;

    public OtpTextWatcher(TypefaceEditText editText) {
      this.editText = editText;
      this.code = new StringBuilder();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      editText.setValidState(null);
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (!autoAdvance) return;

      // Focus moves right only when the field is left non-empty, so deleting a character keeps
      // focus where it is.
      View next = editText.focusSearch(View.FOCUS_RIGHT);
      if (next != null && !TextUtils.isEmpty(s)) {
        next.requestFocus(View.FOCUS_RIGHT);
      }

      // All four fields are checked, not only this one, so any edit that leaves every field filled
      // submits again. Example: "1","2","3","4" give "1234". A field holding two characters gives
      // a five-character string, which submitCode ignores.
      if (!(TextUtils.isEmpty(etVrfNumber1.getText())
          || TextUtils.isEmpty(etVrfNumber2.getText())
          || TextUtils.isEmpty(etVrfNumber3.getText())
          || TextUtils.isEmpty(etVrfNumber4.getText()))) {
        code.append(etVrfNumber1.getText())
            .append(etVrfNumber2.getText())
            .append(etVrfNumber3.getText())
            .append(etVrfNumber4.getText());
        presenter.submitCode(code.toString());
        code.delete(0, code.length());
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  }
}
