/*
 * Lets the user type a new password twice and submit it together with the reset code carried in
 * the launching intent. Text edits are forwarded to the presenter, which enables or disables the
 * change button and performs the request. This activity only renders the results as toasts,
 * dialogs or a tooltip. Every way out of the screen, whether back, the toolbar arrow or success,
 * ends in navigateToMain, which finishes the activity and opens the main screen.
 */
package com.renmefen.rental.presentation.ui.module.changepassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import it.sephiroth.android.library.tooltip.Tooltip;

import javax.inject.Inject;

/**
 * Actividad para cambiar contraseña.
 */

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordPresenter.View {
    @BindView(R.id.sign_up_container)
    LinearLayout signUpContainer;
    @BindView(R.id.tv_toolbar_title)
    TypefaceTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_new_password)
    TypefaceEditText etNewPassword;
    @BindView(R.id.et_repeat_password)
    TypefaceEditText etRepeatPassword;
    @BindView(R.id.btn_change)
    TypefaceButton btnChange;

    @Inject
    ChangePasswordPresenter presenter;

    @Inject
    DialogFactory dialogManager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The code comes from the extra written by createIntent; if the extra is missing,
        // getStringExtra returns null and that null is passed on.
        final String resetCode = getIntent().getStringExtra("reset_code");
        // The reset code is set before the listener and init, so it is in place before any submit
        // can happen.
        presenter.setResetCode(resetCode);

        setupViews();

        // setListener must come before init, because init immediately pushes the submit button
        // state to the listener.
        presenter.setListener(ChangePasswordActivity.this);
        presenter.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.register();
    }

    @Override
    protected void onPause() {
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.clearListener();
        super.onDestroy();
    }

    private void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.change_password));
        // The toolbar arrow calls finish(), which this class overrides to open the main screen.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        // Each keystroke sends the whole current text to the presenter, which rechecks the submit
        // state.
        etNewPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                    final int count) {
                presenter.onNewPasswordChanged(s);
            }
        });

        etRepeatPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                    final int count) {
                presenter.onRepeatPasswordChanged(s);
            }
        });
    }

    private void onNavigationClicked(View v) {
        finish();
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();

        sessionManager.getUserComponent()
            .createActivityComponent(new ActivityModule(this))
            .inject(ChangePasswordActivity.this);
    }

    @OnClick(R.id.btn_change)
    public void onChangeClicked() {
        presenter.onSubmit();
    }

    @Override
    public void onNotificationStart() {
        btnChange.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        btnChange.setLoading(false);
    }

    /**
     * @param resetCode codigo de restablecimiento
     */
    public static Intent createIntent(Context context, String resetCode) {
        // Stores the code under the same key that onCreate reads back.
        final Intent intent = new Intent(context,ChangePasswordActivity.class);
        intent.putExtra("reset_code", resetCode);

        return intent;
    }

    @Override
    public void onBackPressed() {
        navigateToMain();
    }

    /**
     * Any finish() call, including the one from the toolbar arrow, is redirected to the main
     * screen instead of only closing this one.
     */
    @Override
    public void finish() {
        navigateToMain();
    }

    @Override
    public void navigateToMain() {
        // super.finish() is used because this class's finish() calls navigateToMain, so calling it
        // here would recurse without end.
        super.finish();
        startActivity(MainActivity.companion.newIntent(this));
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showPasswordChangeError(String message) {
        // Reached for NetworkException failures, with the exception's message as the dialog body.
        dialogManager
            .showDialog(R.drawable.ic_oops, getString(R.string.apply_promo_code_error), message,
                getString(R.string.ok), null);
    }

    @Override
    public void showPasswordMismatch() {
        // Focus moves to the repeat field before the tooltip is anchored below it.
        etRepeatPassword.requestFocus();
        dialogManager.showTooltip(getString(R.string.error_password_not_equals), etRepeatPassword,
            Tooltip.Gravity.BOTTOM, 1);
    }

    @Override
    public void showUnexpectedError() {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic),
            getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
    }

    @Override
    public void showServerError(final String message) {
        showToast(message);
    }

    @Override
    public void setSubmitEnabled(final boolean enabled) {
        // Driven by the presenter on every text change; it is true only while both fields hold
        // more than three characters.
        btnChange.setEnabled(enabled);
    }
}
