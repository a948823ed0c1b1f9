/*
 * Sign-in screen that collects an email and password, hands them to LoginPresenter and reacts to
 * its LoginView callbacks. onCreate sets up the views, attaches the activity as the presenter's
 * listener and then calls logout. onResume and onPause register and unregister with the presenter,
 * and onDestroy detaches the listener. Every keystroke is forwarded to the presenter, and the
 * presenter can enable or disable the login button and mark it as loading. Results close the
 * screen or open the status, feedback or phone screens; errors appear as dialogs, tooltips or a
 * toast.
 */
package com.renmefen.rental.presentation.ui.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivity;
import com.renmefen.rental.presentation.ui.module.phone.PhoneActivity;
import com.renmefen.rental.presentation.ui.module.singup.SignUpActivity;
import com.renmefen.rental.presentation.ui.module.status.StatusActivity;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.KeyboardUtil;
import com.renmefen.rental.presentation.dialog.DialogFactory;

import it.sephiroth.android.library.tooltip.Tooltip;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginPresenter.LoginView {

    @BindView(R.id.tv_toolbar_title)
    TypefaceTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sign_up_container)
    LinearLayout signUpContainer;
    @BindView(R.id.btn_login)
    TypefaceButton btnContinue;
    @BindView(R.id.btn_sign_up)
    TypefaceTextView btnSignUp;
    @BindView(R.id.et_email)
    TypefaceEditText etEmail;
    @BindView(R.id.et_password)
    TypefaceEditText etPassword;
    @BindView(R.id.btn_clear_email)
    ImageView btnClearEmail;
    @BindView(R.id.btn_clear_password)
    ImageView btnClearPassword;
    @BindView(R.id.btn_forgot_password)
    TypefaceTextView btnForgotPassword;

    @Inject
    LoginPresenter presenter;

    @Inject
    DialogFactory dialogManager;

    /**
     * A plain explicit intent with no extras; callers add any flags they need.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The listener is attached before logout runs, so any callback that logout triggers can
        // already reach this activity.
        presenter.setListener(this);
        presenter.logout();
    }

    @Override
    public void onBackPressed() {
        presenter.onForgotPasswordClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, keeping the two balanced across every resume and
        // pause cycle.
        presenter.register();
    }

    @Override
    protected void onPause() {
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaching before destruction stops the presenter from calling into a destroyed activity.
        presenter.clearListener();
        super.onDestroy();
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.sign_in));
        // The toolbar's up arrow goes through onBackPressed, so both back paths share one
        // behaviour.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        etEmail.setClearView(btnClearEmail);
        etPassword.setClearView(btnClearPassword);

        // Both watchers send the full current text on each change, including an empty string after
        // clearing, so the presenter holds each field's latest value.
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
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // The activity component is built from the session manager's user component, so a user
        // component must exist when injection runs. ActivityModule receives this activity.
        this.sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    public void onNotificationStart() {
        // The button shows a loading state between the start and stop notifications.
        btnContinue.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        btnContinue.setLoading(false);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClicked() {
        // Reads both fields directly at click time and passes them to login, independently of the
        // values the watchers already forwarded.
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        presenter.login(email, password);

        // Uses the email field's window token; both fields share one window, so the keyboard
        // closes whichever field had focus.
        KeyboardUtil.hideKeyboard(this, etEmail.getWindowToken());
    }

    @OnClick(R.id.btn_sign_up)
    public void onJoinClicked() {
        // Finishing first takes this screen off the back stack. CLEAR_TOP together with SINGLE_TOP
        // reuses a sign-up activity already in the task instead of stacking a new one.
        finish();
        Intent intent = SignUpActivity.getStartIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.btn_forgot_password)
    public void onForgotClicked() {
        presenter.onSignUpClick();
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        btnContinue.setEnabled(enabled);
    }

    @Override
    public void showPasswordInvalid() {
        // Focus moves to the password field before the dialog opens, leaving the user there once
        // it is dismissed.
        etPassword.requestFocus();

        dialogManager.showDialog(
                R.drawable.ic_oops,
                getString(R.string.oops),
                getString(R.string.IncorrectPasswordError),
                getString(R.string.ok),
                null);
    }

    @Override
    public void showEmailNotRegistered() {
        // Focus moves to the email field, the one the error refers to, before the dialog is shown.
        etEmail.requestFocus();

        dialogManager.showDialog(
                R.drawable.ic_oops,
                getString(R.string.oops),
                getString(R.string.NotRegisteredError),
                getString(R.string.ok),
                null);
    }

    @Override
    public void showEmailInvalid() {
        etEmail.requestFocus();

        // An invalid email is reported with a tooltip anchored below the field rather than a modal
        // dialog.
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
    public void showLoginFailed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openForgotPassword() {
        finish();
    }

    @Override
    public void showVehicle(ServiceRecord pendingService) {
        // Finishing before starting StatusActivity replaces the login screen with the status of
        // the pending service.
        finish();
        startActivity(StatusActivity.createIntent(this, pendingService));
    }

    @Override
    public void openSignUp() {
        // Unlike showVehicle, this leaves the login screen open beneath the phone screen.
        startActivity(PhoneActivity.createIntent(this));
    }

    @Override
    public void showSpecialVehicle(ServiceRecord pendingService) {
        finish();
        // Same pattern as showVehicle, but the pending service goes to FeedbackActivity.
        startActivity(FeedbackActivity.createIntent(this, pendingService));
    }

    @Override
    public void showGenericError() {
        dialogManager.showDialog(
                R.drawable.ic_oops,
                getString(R.string.error_generic),
                getString(R.string.an_unexpected_error_ocurred),
                getString(R.string.ok),
                null);
    }

    @Override
    public void showError(String description) {
        // Same dialog as showGenericError, but with a description supplied by the caller.
        dialogManager.showDialog(
                R.drawable.ic_oops,
                getString(R.string.error_generic),
                description,
                getString(R.string.ok),
                null);
    }

    @Override
    public void showConnectionError(String errorMessage) {
        // Connection failures appear as a toast rather than a dialog.
        showToast(errorMessage);
    }

    @Override
    public void showInactiveUser() {
        dialogManager.showDialog(
                R.drawable.ic_oops,
                getString(R.string.oops),
                getString(R.string.NotActiveUserError),
                getString(R.string.ok),
                null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }
}
