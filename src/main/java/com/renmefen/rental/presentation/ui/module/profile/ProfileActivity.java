/*
 * Shows the signed-in user's name, e-mail, phone and company. onCreate sets up the toolbar, makes
 * this activity the ProfilePresenter's listener and calls start, which calls showAccount only when
 * both the listener and the account are present. The listener is cleared in onDestroy. This screen
 * never calls register or unregister, and its notification callbacks do nothing.
 */
package com.renmefen.rental.presentation.ui.module.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import javax.inject.Inject;

/**
 * Shows the signed-in user's account: name, e-mail, phone and company.
 */
public class ProfileActivity extends BaseActivity implements ProfilePresenter.ProfileView {

    TypefaceTextView tvToolbarTitle;
    Toolbar toolbar;
    TypefaceTextView tvName;
    TypefaceTextView tvEmail;
    TypefaceTextView tvPhone;
    TypefaceTextView tvCompany;

    /**
     * Package-private so that ProfileActivity_MembersInjector can assign it directly.
     */
    @Inject
    ProfilePresenter presenter;

    @Inject
    DialogFactory dialogManager;

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        tvName = findViewById(R.id.tv_profile_name);
        tvEmail = findViewById(R.id.tv_profile_email);
        tvPhone = findViewById(R.id.tv_profile_phone);
        tvCompany = findViewById(R.id.tv_profile_company);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.profile_title));
        // The up arrow only finishes this activity.
        toolbar.setNavigationOnClickListener(view -> finish());

        // start looks up the listener, so without this call it shows nothing.
        presenter.setListener(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        presenter.clearListener();
        super.onDestroy();
    }

    @Override
    public void showAccount(UserAccount account) {
        // The account's values are shown as they are, with no formatting or fallback.
        tvName.setText(account.getFullName());
        tvEmail.setText(account.getEmail());
        tvPhone.setText(account.getPhone());
        tvCompany.setText(account.getCompany());
    }

    /**
     * This screen shows no loading state.
     */
    @Override
    public void onNotificationStart() {
    }

    @Override
    public void onNotificationStop() {
    }
}
