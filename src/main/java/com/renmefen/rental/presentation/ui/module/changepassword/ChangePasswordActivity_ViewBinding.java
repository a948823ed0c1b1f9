/*
 * Binds the activity's views by id into its fields and routes clicks on the change button to
 * onChangeClicked; unbind reverses this by nulling every bound field and removing the click
 * listener.
 */
package com.renmefen.rental.presentation.ui.module.changepassword;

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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View btnChangeView;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Without an explicit root view, views are searched in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // lacking any of these views fails at bind time.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", TypefaceEditText.class);
        target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", TypefaceEditText.class);
        target.signUpContainer = Utils.findRequiredViewAsType(source, R.id.sign_up_container, "field 'signUpContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onChangeClicked'");
        target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", TypefaceButton.class);
        // The raw view is kept so unbind can remove its listener after the field has been cleared.
        btnChangeView = view;
        // The debouncing listener ignores clicks that follow too quickly after one already
        // handled, so a rapid double tap submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws, since target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.etNewPassword = null;
        target.etRepeatPassword = null;
        target.signUpContainer = null;
        target.btnChange = null;

        btnChangeView.setOnClickListener(null);
        btnChangeView = null;
    }
}
