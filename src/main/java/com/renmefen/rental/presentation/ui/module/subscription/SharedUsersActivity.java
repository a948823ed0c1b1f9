package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the people who will share a subscription plan. The list lives in the rental manager; a
 * row opens the user form for editing and the add button opens an empty form while the plan's
 * limit allows another person. The progress bar shows how many of the allowed places are taken.
 */
public final class SharedUsersActivity extends BaseActivity implements SharedUsersPresenter.SharedUsersView {

    private static final String EXTRA_PLAN = "extra_plan";

    @Inject
    public SharedUsersPresenter presenter;
    @Inject
    public DialogFactory dialogManager;
    @Inject
    public SharedUsersAdapter sharedUserAdapter;

    public static Intent createIntent(Activity activity, SpecificPlan plan) {
        Intent intent = new Intent(activity, SharedUsersActivity.class);
        intent.putExtra(EXTRA_PLAN, plan);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before setPlan so the plan info reaches this screen.
        presenter.setListener(this);
        setupViews();
        // The plan is read back with getSerializableExtra, so SpecificPlan travels as
        // Serializable.
        presenter.setPlan((SpecificPlan) getIntent().getSerializableExtra(EXTRA_PLAN));
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getString(R.string.shared_users_title));
        toolbar.setNavigationOnClickListener(view -> finish());

        RecyclerView recyclerView = findViewById(R.id.rv_users);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sharedUserAdapter);

        // The form is not opened directly. The presenter first checks the plan's limit.
        findViewById(R.id.btn_add_user).setOnClickListener(view -> presenter.validateCapacity());
    }

    /**
     * The list is read again on every return, so users added or removed in the form show up here.
     */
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

    @Override
    public void setProgressVisible(boolean visible) {
        // The same bar serves as the taken-places gauge in showUsers and showPlanError, so hiding
        // it also hides the count.
        findViewById(R.id.pb_progress).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The adapter gets a copy, since it diffs against its own list before replacing it.
     */
    @Override
    public void showUsers(List<UserAccount> users) {
        sharedUserAdapter.setUsers(new ArrayList<>(users));
        ((ProgressBar) findViewById(R.id.pb_progress)).setProgress(users.size());
        showUsersList();
    }

    @Override
    public void showPlanInfo(Double sharedUserPrice, Integer maxSharedUsers) {
        ((TextView) findViewById(R.id.tv_plan_info)).setText(getString(R.string.shared_users_plan_info,
                CommonExtensionsKt.formatDecimal(sharedUserPrice),
                maxSharedUsers != null ? String.valueOf(maxSharedUsers) : "-"));
        if (maxSharedUsers != null) {
            ((ProgressBar) findViewById(R.id.pb_progress)).setMax(maxSharedUsers);
        }
    }

    /**
     * Sent when the plan has no shared users: the list is emptied and the empty state shown.
     */
    @Override
    public void showPlanError() {
        sharedUserAdapter.setUsers(Collections.<UserAccount>emptyList());
        ((ProgressBar) findViewById(R.id.pb_progress)).setProgress(0);
        showEmptyState();
    }

    @Override
    public void showAddUserPrompt() {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.oops),
                getString(R.string.shared_users_limit_reached), getString(R.string.ok), null);
    }

    @Override
    public void showUsersList() {
        findViewById(R.id.rv_users).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_empty).setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        findViewById(R.id.rv_users).setVisibility(View.GONE);
        findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
    }

    /**
     * A null user opens the form empty, for adding a new person.
     */
    @Override
    public void showUser(UserAccount user) {
        startActivity(AddSharedUserActivity.Companion.createIntent(this, user));
    }

    @Override
    public void onNotificationStart() {
    }

    @Override
    public void onNotificationStop() {
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shared_users;
    }
}
