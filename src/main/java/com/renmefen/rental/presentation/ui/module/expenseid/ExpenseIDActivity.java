/*
 * Backs the screen where the user views, edits, clears and saves an expense ID. Text changes,
 * Apply taps and the toolbar Clear action go to ExpenseIDPresenter, which answers through the
 * ExpenseIDView callbacks to fill the field, enable Apply, show loading or close the screen. The
 * presenter calls back through getListener(), so onCreate registers this activity before calling
 * loadExpenseId. onDestroy clears the listener again before the activity goes away.
 */
package com.renmefen.rental.presentation.ui.module.expenseid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import javax.inject.Inject;

public class ExpenseIDActivity extends BaseActivity implements ExpenseIDPresenter.ExpenseIDView {

    /**
     * Package-private so ExpenseIDActivity_ViewBinding can assign these views from the layout ids
     * and set them back to null in unbind.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title) TypefaceTextView tvToolbarTitle;
    @BindView(R.id.et_expense_id) TypefaceEditText etExpenseId;
    @BindView(R.id.btn_clear) ImageView btnClear;
    @BindView(R.id.btn_apply) TypefaceButton btnApply;

    /**
     * Package-private so ExpenseIDActivityFieldInjector or the component's inject call can assign
     * it directly.
     */
    @Inject ExpenseIDPresenter expenseIDPresenter;
    @Inject DialogFactory dialogManager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_expense_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        expenseIDPresenter.setListener(this);
        expenseIDPresenter.loadExpenseId();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_expense_id, menu);
        MenuItem clearItem = menu.findItem(R.id.menu_item_clear);

        // The Clear item uses a custom action view, so its label is set on that view's own text
        // child rather than through the item title.
        TextView textView = (TextView) clearItem.getActionView().findViewById(R.id.menu_item_title);
        textView.setText(getString(R.string.clear));
        // Taps on an action view do not reach onOptionsItemSelected by themselves, so this
        // listener routes them there.
        clearItem.getActionView().setOnClickListener((v) -> handleClearClick(clearItem, v));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Funnels action-view taps into onOptionsItemSelected so the Clear handling lives in one
     * place.
     */
    private void handleClearClick(MenuItem menuItem, View clickView) {
        onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_item_clear) {

            // Clearing empties the field through showExpenseId(""), which fires the text watcher:
            // onExpenseIdChanged("") stores an empty text, and 0 > 2 is false, so Apply becomes
            // disabled.
            expenseIDPresenter.clearExpenseId();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tvToolbarTitle.setText(getString(R.string.expense_id));

        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        etExpenseId.setClearView(btnClear);
        etExpenseId.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit forwards the whole current text, so the presenter re-checks whether
                // Apply may be enabled after each keystroke.
                expenseIDPresenter.onExpenseIdChanged(s);
            }
        });
    }

    private void onNavigationClicked(View v) {
        finish();
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();

        // Builds an activity-scoped component from the current user's component; its inject call
        // fills the @Inject fields of this activity.
        sessionManager
                .getUserComponent()
                .createActivityComponent(new ActivityModule(this))
                .inject(this);
    }

    /**
     * Carries no extras because the presenter reads the stored ID itself.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ExpenseIDActivity.class);
    }

    @OnClick(R.id.btn_apply)
    public void onApplyClicked() {

        // Apply is enabled only while the text is longer than two characters; submitting saves the
        // text and closes the screen.
        expenseIDPresenter.submitExpenseId();
    }

    @Override
    protected void onDestroy() {
        expenseIDPresenter.clearListener();
        super.onDestroy();
    }

    @Override
    public void showExpenseId(String expenseId) {
        etExpenseId.setText(expenseId);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setApplyEnabled(boolean enabled) {
        btnApply.setEnabled(enabled);
    }

    /**
     * Shows loading on Apply while the presenter reports that work is running.
     */
    @Override
    public void onNotificationStart() {
        btnApply.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        btnApply.setLoading(false);
    }
}
