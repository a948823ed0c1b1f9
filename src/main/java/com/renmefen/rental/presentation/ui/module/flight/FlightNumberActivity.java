/*
 * Screen for entering a flight number. It binds its views with Butter Knife, receives its
 * presenter and dialog factory by injection, and forwards user actions to FlightNumberPresenter,
 * which answers through the FlightNumberView methods. onCreate sets up the toolbar and text
 * watcher, registers the activity as listener, and only then asks the presenter to load the
 * number. Each text change goes to the presenter, which decides whether apply is enabled, and the
 * apply button's loading state follows the notification start and stop callbacks.
 */
package com.renmefen.rental.presentation.ui.module.flight;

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

public class FlightNumberActivity extends BaseActivity implements FlightNumberPresenter.FlightNumberView {

    @Inject
    FlightNumberPresenter flightNumberPresenter;

    @Inject
    DialogFactory dialogManager;

    @BindView(R.id.btn_apply)
    TypefaceButton btnApply;

    @BindView(R.id.tv_toolbar_title)
    TypefaceTextView tvToolbarTitle;

    @BindView(R.id.et_flight_number)
    TypefaceEditText etFlightNumber;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_clear)
    ImageView btnClear;

    /**
     * Explicit intent with no extras; the presenter reads the current number from RentalManager
     * instead.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FlightNumberActivity.class);
    }

    @OnClick(R.id.btn_apply)
    public void onApplyClicked() {
        flightNumberPresenter.submitFlightNumber();
    }

    @Override
    protected void onDestroy() {
        // Detaches before the superclass teardown, so presenter callbacks stop reaching this
        // activity.
        flightNumberPresenter.clearListener();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        // The listener has to be set before loadFlightNumber, which calls the view without
        // checking for null.
        flightNumberPresenter.setListener(this);
        flightNumberPresenter.loadFlightNumber();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_flight_number, menu);

        MenuItem item = menu.findItem(R.id.menu_item_clear);
        TextView menuItemTitle = (TextView) item.getActionView().findViewById(R.id.menu_item_title);
        menuItemTitle.setText(getString(R.string.clear));

        // Taps on a custom action view are not routed to onOptionsItemSelected on their own, so
        // this listener forwards them with the menu item.
        item.getActionView().setOnClickListener(view -> onClearMenuItemClicked(item, view));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The view argument is not used; the item alone identifies the action.
     */
    private void onClearMenuItemClicked(MenuItem item, View v) {
        onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_clear) {
            flightNumberPresenter.clearFlightNumber();
        }
        // Items other than clear fall through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tvToolbarTitle.setText(getString(R.string.flight_number));

        // The up arrow finishes the screen directly instead of going through
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        etFlightNumber.setClearView(btnClear);
        etFlightNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Programmatic setText from showFlightNumber also fires this, so the presenter's
                // copy stays in step with the field and the apply state is recomputed.
                flightNumberPresenter.onFlightNumberChanged(s);
            }
        });
    }

    private void onNavigationClicked(View view) {
        finish();
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Builds an activity-level component from the user component held by sessionManager and
        // fills the @Inject fields.
        sessionManager.getUserComponent()
                .createActivityComponent(new ActivityModule(this))
                .inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_flight_number;
    }

    // Mvp methods
    @Override
    public void showFlightNumber(String flightNumber) {
        etFlightNumber.setText(flightNumber);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void setApplyEnabled(boolean enabled) {
        btnApply.setEnabled(enabled);
    }

    // NotificationCallback methods
    @Override
    public void onNotificationStart() {
        btnApply.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        btnApply.setLoading(false);
    }
}
