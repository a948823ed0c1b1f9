/*
 * Collects a new account's first name, last name, e-mail, password and phone, and hands them to
 * SignUpPresenter. Each text change goes to a presenter setter, which decides again whether the
 * sign-up button is enabled. A click sends the current text of all five fields to signUp. The
 * presenter answers through the SignUpView methods here: a tooltip under the first bad field, a
 * dialog or toast for failures, and finish on success or when switching to login. The presenter's
 * listener is set in onCreate and cleared in onDestroy, and register and unregister bracket each
 * resumed period.
 */
package com.renmefen.rental.presentation.ui.module.singup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.login.LoginActivity;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.KeyboardUtil;

import it.sephiroth.android.library.tooltip.Tooltip;

import javax.inject.Inject;

/**
 * Sign-up screen: first name, last name, e-mail, password and phone. It forwards the
 * typed values to SignUpPresenter and turns its callbacks into dialogs, tooltips and navigation.
 */
public class SignUpActivity extends BaseActivity implements SignUpPresenter.SignUpView {

    /**
     * View references bound by findViewById in initViews; they stay null until onCreate runs it.
     */
    TypefaceTextView tvToolbarTitle;
    Toolbar toolbar;
    TypefaceEditText etFirstName;
    TypefaceEditText etLastName;
    TypefaceEditText etEmail;
    TypefaceEditText etPassword;
    TypefaceEditText etPhone;
    TypefaceButton btnSignUp;
    TypefaceTextView btnLogin;

    @Inject
    SignUpPresenter presenter;

    @Inject
    DialogFactory dialogManager;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_signup;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Fills presenter and dialogManager from an activity component created from the session's
        // user component.
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and watchers are bound before the presenter gets its listener, so every callback
        // finds its views assigned.
        initViews();
        presenter.setListener(this);
        // start() enables or disables the button from the stored field values. On a new presenter
        // these are all null, so the button starts disabled.
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so registration lasts only while the screen is
        // resumed.
        presenter.register();
    }

    @Override
    protected void onPause() {
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view before destruction; the presenter guards each view call with a null
        // check on its listener.
        presenter.clearListener();
        super.onDestroy();
    }

    private void initViews() {
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        etFirstName = findViewById(R.id.et_first_name);
        etLastName = findViewById(R.id.et_last_name);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        etPhone = findViewById(R.id.et_phone);
        btnSignUp = findViewById(R.id.btn_sign_up);
        btnLogin = findViewById(R.id.btn_login);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.sign_up));
        // The toolbar arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Every edit sends the whole field text, so the presenter's copy matches the field.
        // Clearing a field sends an empty string and disables the button.
        etFirstName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setFirstName(s.toString());
            }
        });
        etLastName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setLastName(s.toString());
            }
        });
        etEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setEmail(s.toString());
            }
        });
        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setPassword(s.toString());
            }
        });
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setPhone(s.toString());
            }
        });
        btnSignUp.setOnClickListener(this::onSignUpClicked);
        btnLogin.setOnClickListener(view -> presenter.onLoginClicked());
    }

    private void onSignUpClicked(View view) {
        // These values are read from the fields at click time, not from the presenter's stored
        // copies; signUp validates these arguments.
        presenter.signUp(etFirstName.getText().toString(), etLastName.getText().toString(),
                etEmail.getText().toString(), etPassword.getText().toString(),
                etPhone.getText().toString());
        // The keyboard is hidden whether validation passed or not, using the e-mail field's window
        // token.
        KeyboardUtil.hideKeyboard(this, etEmail.getWindowToken());
    }

    @Override
    public void onNotificationStart() {
        // Loading state on the sign-up button; onNotificationStop below turns it off.
        btnSignUp.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        btnSignUp.setLoading(false);
    }

    @Override
    public void setSignUpEnabled(boolean enabled) {
        btnSignUp.setEnabled(enabled);
    }

    @Override
    public void showFirstNameEmpty() {
        // The bad field takes focus and the tooltip is anchored under it. The other empty and
        // invalid field callbacks follow the same pattern.
        etFirstName.requestFocus();
        dialogManager.showTooltip(getString(R.string.error_empty_first_name), etFirstName,
                Tooltip.Gravity.BOTTOM, 1);
    }

    @Override
    public void showLastNameEmpty() {
        etLastName.requestFocus();
        dialogManager.showTooltip(getString(R.string.error_empty_last_name), etLastName,
                Tooltip.Gravity.BOTTOM, 1);
    }

    @Override
    public void showEmailInvalid() {
        etEmail.requestFocus();
        dialogManager.showTooltip(getString(R.string.error_invalid_email), etEmail,
                Tooltip.Gravity.BOTTOM, 1);
    }

    @Override
    public void showPasswordEmpty() {
        etPassword.requestFocus();
        dialogManager.showTooltip(getString(R.string.error_invalid_password), etPassword,
                Tooltip.Gravity.BOTTOM, 1);
    }

    @Override
    public void showPhoneEmpty() {
        etPhone.requestFocus();
        dialogManager.showTooltip(getString(R.string.error_empty_phone), etPhone,
                Tooltip.Gravity.BOTTOM, 1);
    }

    @Override
    public void showEmailAlreadyRegistered() {
        // Focus goes to the e-mail field, the one the user must change, while the dialog explains
        // the conflict.
        etEmail.requestFocus();
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.oops),
                getString(R.string.EmailAlreadyExistsError), getString(R.string.ok), null);
    }

    @Override
    public void showError(String message) {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message,
                getString(R.string.ok), null);
    }

    @Override
    public void showConnectionError(String message) {
        // Connection problems get a short toast instead of a dialog.
        showToast(message);
    }

    @Override
    public void showGenericError() {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic),
                getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
    }

    /**
     * Signed up and signed in: back to the screen that opened sign-up (Main, or the checkout that
     * asked for an account).
     */
    @Override
    public void onSignedUp() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openLogin() {
        // The sign-up screen finishes before login starts, so going back from login does not
        // return here.
        finish();
        startActivity(LoginActivity.createIntent(this));
    }
}
