/*
 * Screen that shows the user's referral code and credit amount, copies the code to the clipboard
 * on tap, and opens a share chooser with a message. Dependencies are injected through the user
 * component, views are bound from the @BindView fields, and SharePresenter decides what is shown
 * through the ShareView methods. onCreate must set the listener before calling loadShareInfo, and
 * onDestroy clears it.
 */
package com.renmefen.rental.presentation.ui.module.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.splash.SplashActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import javax.inject.Inject;

public class ShareActivity extends BaseActivity implements SharePresenter.ShareView {
    @BindView(R.id.btn_send)
    TypefaceButton btnSend;
    @Inject
    DialogFactory dialogManager;
    @BindView(R.id.iv_share_the_love)
    ImageView ivShareTheLove;
    @Inject
    SharePresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_code)
    TypefaceTextView tvCode;
    @BindView(R.id.tv_description)
    TypefaceTextView tvDescription;
    @BindView(R.id.tv_title)
    TypefaceTextView tvTitle;
    @BindView(R.id.tv_toolbar_title)
    TypefaceTextView tvToolbarTitle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Toolbar setup comes before the presenter call, because loadShareInfo may write to tvCode
        // and tvDescription straight away.
        setupToolbar();
        // The listener must be set first: loadShareInfo calls getListener() and uses the result
        // directly.
        this.presenter.setListener(this);
        this.presenter.loadShareInfo();
    }

    private void setupToolbar() {
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title goes in the custom TextView, since the action bar's own title is hidden on the
        // line above.
        this.tvToolbarTitle.setText(getString(R.string.share_the_love));
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShareActivity.this.onNavigationClicked(view);
            }
        });
        // Tapping the code text copies it to the clipboard.
        this.tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShareActivity.this.onCodeClicked(view);
            }
        });
    }

    private void onNavigationClicked(View view) {
        finish();
    }

    private void onCodeClicked(View view) {
        copyCode(this.tvCode.getText());
    }

    private void copyCode(CharSequence charSequence) {
        ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("code", charSequence));
        Toast.makeText(this, getString(R.string.code_copied), 0).show();
    }

    @Override
    public void showReferralCode(String referralCode, String creditAmount) {
        this.tvCode.setText(referralCode);
        this.tvDescription.setText(getString(R.string.invite_your_friends, new Object[]{creditAmount}));
    }

    @OnClick({2131361941})
    public void onSendClicked() {
        this.presenter.shareReferralCode();
    }

    @Override
    protected void onDestroy() {
        // Detaches from the presenter before the superclass tears the activity down.
        this.presenter.clearListener();
        super.onDestroy();
    }

    @Override
    public void onNotificationStart() {
    }

    @Override
    public void onNotificationStop() {
    }

    @Override
    public void openShareSheet(String referralCode, String message) {
        // Every "$referralCode" in the message is replaced by the code, so "Use $referralCode"
        // with code ABC becomes "Use ABC"; the plain-text chooser is titled with share_by.
        ShareCompat.IntentBuilder.from(this).setText(message.replace("$referralCode", referralCode)).setType("text/plain").setChooserTitle((CharSequence) getString(R.string.share_by)).startChooser();
    }

    @Override
    public void navigateToSplash() {
        finish();
        startActivity(SplashActivity.Companion.createIntent(this));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ShareActivity.class);
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        this.sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_the_love;
    }
}
