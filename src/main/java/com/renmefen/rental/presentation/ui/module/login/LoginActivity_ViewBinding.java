/*
 * Looks up the login layout's views into LoginActivity's fields and attaches debounced click
 * handlers to the login, sign-up and forgot-password buttons; unbind reverses all of this. Each
 * lookup is required, so a missing id fails during construction instead of leaving a null field.
 * The three clickable views are also kept here, so unbind can detach their listeners after nulling
 * the activity's fields. The one-argument constructor searches the window's decor view, so the
 * layout must already be set; unbind may run only once.
 */
package com.renmefen.rental.presentation.ui.module.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those first and still needs these
     * views to remove their listeners.
     */
    private View continueButton;
    private View signUpButton;
    private View forgotPasswordButton;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.signUpContainer = Utils.findRequiredViewAsType(source, R.id.sign_up_container, "field 'signUpContainer'", LinearLayout.class);
        // The view is found once, cast for btnContinue, and then given the listener. The
        // description string names both the field and the method, so an error for a missing id
        // points to both.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnContinue' and method 'onLoginClicked'");
        target.btnContinue = Utils.castView(view, R.id.btn_login, "field 'btnContinue'", TypefaceButton.class);
        continueButton = view;
        // Debounced, so a double tap does not send two login requests through onLoginClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLoginClicked();
            }
        });
        // The sign-up button gets the same single lookup used for both its field and its listener.
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onJoinClicked'");
        target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", TypefaceTextView.class);
        signUpButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onJoinClicked();
            }
        });
        // Views without click handlers use findRequiredViewAsType, which finds and casts in one
        // step.
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TypefaceEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", TypefaceEditText.class);
        target.btnClearEmail = Utils.findRequiredViewAsType(source, R.id.btn_clear_email, "field 'btnClearEmail'", ImageView.class);
        target.btnClearPassword = Utils.findRequiredViewAsType(source, R.id.btn_clear_password, "field 'btnClearPassword'", ImageView.class);
        // The forgot-password button uses the same single lookup for its field and its
        // onForgotClicked handler.
        view = Utils.findRequiredView(source, R.id.btn_forgot_password, "field 'btnForgotPassword' and method 'onForgotClicked'");
        target.btnForgotPassword = Utils.castView(view, R.id.btn_forgot_password, "field 'btnForgotPassword'", TypefaceTextView.class);
        forgotPasswordButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onForgotClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of repeating work on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is nulled, so the activity keeps no view references after unbinding.
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.signUpContainer = null;
        target.btnContinue = null;
        target.btnSignUp = null;
        target.etEmail = null;
        target.etPassword = null;
        target.btnClearEmail = null;
        target.btnClearPassword = null;
        target.btnForgotPassword = null;

        // Removing each listener breaks the path from the view back to the activity through the
        // target the anonymous listener captured.
        continueButton.setOnClickListener(null);
        continueButton = null;
        signUpButton.setOnClickListener(null);
        signUpButton = null;
        forgotPasswordButton.setOnClickListener(null);
        forgotPasswordButton = null;
    }
}
