/*
 * Binds the views of AddBillingInfoActivity in ButterKnife's generated style. The constructor
 * finds each view by id in the source view, which defaults to the window decor view, checks and
 * casts its type, and stores it in the activity's fields. The save button also gets a debounced
 * click listener that calls onSaveClicked. unbind reverses all of this and can run only once.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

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

public class AddBillingInfoActivity_ViewBinding implements Unbinder {
    private AddBillingInfoActivity target;

    /**
     * Kept so that unbind can detach the click listener from the save button.
     */
    private View saveButtonView;

    public AddBillingInfoActivity_ViewBinding(AddBillingInfoActivity target) {
        // The decor view holds the whole activity layout, so every id below can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public AddBillingInfoActivity_ViewBinding(final AddBillingInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // the wrong type; the quoted description names the field in that message.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etBillingName = Utils.findRequiredViewAsType(source, R.id.et_billing_name, "field 'etBillingName'", TypefaceEditText.class);
        target.etBillingCif = Utils.findRequiredViewAsType(source, R.id.et_billing_cif, "field 'etBillingCif'", TypefaceEditText.class);
        target.etBillingAddress = Utils.findRequiredViewAsType(source, R.id.et_billing_address, "field 'etBillingAddress'", TypefaceEditText.class);
        target.etBillingCp = Utils.findRequiredViewAsType(source, R.id.et_billing_cp, "field 'etBillingCp'", TypefaceEditText.class);
        target.etBillingCity = Utils.findRequiredViewAsType(source, R.id.et_billing_city, "field 'etBillingCity'", TypefaceEditText.class);
        target.llBillingInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_billing_info_container, "field 'llBillingInfoContainer'", LinearLayout.class);
        // The view is found and cast in two steps because the same view also receives the click
        // listener below.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TypefaceButton.class);
        saveButtonView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the next frame, so a
        // quick double tap calls onSaveClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSaveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddBillingInfoActivity target = this.target;
        // A null target marks the bindings as already released, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.etBillingName = null;
        target.etBillingCif = null;
        target.etBillingAddress = null;
        target.etBillingCp = null;
        target.etBillingCity = null;
        target.llBillingInfoContainer = null;
        target.btnSave = null;

        // Removes the listener so the button no longer holds a reference to the activity.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
