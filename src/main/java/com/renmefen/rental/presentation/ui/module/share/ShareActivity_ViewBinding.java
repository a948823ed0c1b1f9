/*
 * Binds ShareActivity's views: the constructor finds each annotated view in the given root, writes
 * it into the activity's fields and wires the send button to onSendClicked, and unbind reverses
 * all of that once. Only the send button's view is kept here, because its click listener has to be
 * removed later.
 */
package com.renmefen.rental.presentation.ui.module.share;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;
    private View btnSendView;

    public ShareActivity_ViewBinding(ShareActivity shareActivity) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(shareActivity, shareActivity.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(final ShareActivity shareActivity, View view) {
        this.target = shareActivity;
        // Each lookup is required and type-checked, so a layout without any of these ids makes
        // construction fail.
        shareActivity.tvToolbarTitle = (TypefaceTextView) Utils.findRequiredViewAsType(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
        shareActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        shareActivity.ivShareTheLove = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_share_the_love, "field 'ivShareTheLove'", ImageView.class);
        shareActivity.tvTitle = (TypefaceTextView) Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TypefaceTextView.class);
        shareActivity.tvDescription = (TypefaceTextView) Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tvDescription'", TypefaceTextView.class);
        shareActivity.tvCode = (TypefaceTextView) Utils.findRequiredViewAsType(view, R.id.tv_code, "field 'tvCode'", TypefaceTextView.class);
        // The send button is found once as a plain View, kept for unbind, and cast separately for
        // the field.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_send, "field 'btnSend' and method 'onSendClicked'");
        shareActivity.btnSend = (TypefaceButton) Utils.castView(findRequiredView, R.id.btn_send, "field 'btnSend'", TypefaceButton.class);
        this.btnSendView = findRequiredView;
        // Clicks pass through ButterKnife's debouncing listener before reaching onSendClicked.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shareActivity.onSendClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity shareActivity = this.target;
        if (shareActivity != null) {
            this.target = null;
            shareActivity.tvToolbarTitle = null;
            shareActivity.toolbar = null;
            shareActivity.ivShareTheLove = null;
            shareActivity.tvTitle = null;
            shareActivity.tvDescription = null;
            shareActivity.tvCode = null;
            shareActivity.btnSend = null;
            this.btnSendView.setOnClickListener(null);
            this.btnSendView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
