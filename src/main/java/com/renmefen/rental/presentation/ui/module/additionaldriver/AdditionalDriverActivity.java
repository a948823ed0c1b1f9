/*
 * Screen for entering an additional driver's first and last name, showing its cost and saving it
 * through AdditionalDriverPresenter. Text edits flow to the presenter, which calls back through
 * the AdditionalDriverView methods to fill the form, switch between the license scan and license
 * check panels, enable saving, report errors and close the screen. The presenter's listener is set
 * in onCreate and cleared in onDestroy, and register and unregister bracket the resumed period;
 * start and stop callbacks drive the save button's loading state.
 */
package com.renmefen.rental.presentation.ui.module.additionaldriver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.UserName;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.documentation.CaptureActivity;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import javax.inject.Inject;

public class AdditionalDriverActivity extends BaseActivity implements AdditionalDriverPresenter.AdditionalDriverView {

  @Inject
  AdditionalDriverPresenter presenter;
  @Inject
  DialogFactory dialogManager;
  @BindView(R.id.tv_toolbar_title)
  TypefaceTextView tvToolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.et_first_name)
  TypefaceEditText etFirstName;
  @BindView(R.id.et_last_name)
  TypefaceEditText etLastName;

  //region Views
  @BindView(R.id.license_container)
  LinearLayout licenseContainer;
  @BindView(R.id.sign_up_container)
  LinearLayout signUpContainer;
  @BindView(R.id.ll_license_scan_container)
  LinearLayout llLicenseScanContainer;
  @BindView(R.id.ll_license_check_container)
  LinearLayout llLicenseCheckContainer;
  @BindView(R.id.ll_driver_license_container)
  LinearLayout llDriverLicenseContainer;
  @BindView(R.id.btn_save)
  TypefaceButton btnSave;
  @BindView(R.id.tv_additional_driver_cost)
  TypefaceTextView tvAdditionalDriverCost;

  public static Intent createIntent(Context context) {
    return new Intent(context, AdditionalDriverActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // BaseActivity.onCreate runs injectDependencies and binds the views, so presenter and the
    // bound fields are ready before setupViews uses them.
    super.onCreate(savedInstanceState);

    setupViews();
    // Set before showInitialData so that any callbacks it makes reach this screen.
    presenter.setListener(this);
    presenter.showInitialData();
  }

  private void setupViews() {
    // Setup the toolbar
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    tvToolbarTitle.setText(getString(R.string.additional_driver));

    /* Listeners */
    toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    // Every change, including those caused by setText in showDriver and onDriverDeleted, is
    // forwarded to the presenter as it happens.
    etFirstName.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        presenter.setDriverId(s);
      };
    });
    etLastName.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        presenter.setDriverName(s);
      };
    });
  }

  private void onNavigationClicked(View v) {
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_delivery_return, menu);

    final MenuItem menuItemClear = menu.findItem(R.id.menu_item_clear);
    // The clear item uses a custom action view, and taps on it do not reach onOptionsItemSelected
    // by themselves, so its listener routes the tap there by hand.
    TextView tvMenuItem = menuItemClear.getActionView().findViewById(R.id.menu_item_title);
    tvMenuItem.setText(getString(R.string.clear));
    menuItemClear.getActionView().setOnClickListener(v -> onClearMenuClicked(menuItemClear, v));

    return super.onCreateOptionsMenu(menu);
  }

  private void onClearMenuClicked(MenuItem menuItem, View actionView) {
    onOptionsItemSelected(menuItem);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_item_clear) {
      presenter.onDeleteClicked();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showDescription(String cost) {
    tvAdditionalDriverCost.setText(cost);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with unregister in onPause, so whatever the presenter registers is active only while
    // this screen is resumed.
    presenter.register();
  }

  @Override
  protected void onPause() {
    presenter.unregister();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Cleared before teardown so later presenter callbacks do not reach a destroyed screen.
    presenter.clearListener();
    super.onDestroy();
  }

  @Override
  public void injectDependencies() {
    super.injectDependencies();
    // super runs first so sessionManager is injected before its user component is used to build
    // this screen's component, which then fills presenter and dialogManager.
    sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
  }

  /**
   * The presenter's start and stop callbacks toggle the save button's loading state.
   */
  @Override
  public void onNotificationStart() {
    btnSave.setLoading(true);
  }

  @Override
  public void onNotificationStop() {
    btnSave.setLoading(false);
  }

  @Override
  public void showFormValid() {
    // The two panels are exclusive: a valid form swaps the scan container for the check container,
    // and showFormInvalid and onDriverDeleted swap them back.
    llLicenseScanContainer.setVisibility(View.GONE);
    llLicenseCheckContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void showFormInvalid() {
    llLicenseScanContainer.setVisibility(View.VISIBLE);
    llLicenseCheckContainer.setVisibility(View.GONE);
  }

  @Override
  public void onDriverDeleted() {
    // Clearing the fields also fires their text watchers, so the presenter receives empty values.
    etFirstName.setText("");
    etLastName.setText("");
    llLicenseScanContainer.setVisibility(View.VISIBLE);
    llLicenseCheckContainer.setVisibility(View.GONE);
  }

  @Override
  public void showDriver(UserName driver) {
    etFirstName.setText(driver.getFirstName());
    etLastName.setText(driver.getLastName());
  }

  @OnClick(R.id.btn_save)
  public void onSaveClicked() {
    presenter.onSaveClicked();
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    btnSave.setEnabled(enabled);
  }

  @OnClick(R.id.ll_driver_license_container)
  public void onScanLicenseClicked() {
    // Starts CaptureActivity without asking for a result, so nothing comes back to this screen
    // through onActivityResult.
    Intent intent = CaptureActivity.createIntent(this, 1);
    startActivity(intent);
  }

  @Override
  public void onDriverSaved() {
    finish();
  }

  /**
   * Rate-limit and connection problems appear as brief toasts, while generic and network errors
   * open a dialog with an OK button.
   */
  @Override
  public void showRateLimitError(String message) {
    showToast(message);
  }

  @Override
  public void showGenericError() {
    dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic),
            getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
  }

  @Override
  public void showNetworkError(String title) {
    dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), title, getString(R.string.ok), null);
  }

  @Override
  public void showConnectionError(String message) {
    showToast(message);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_additional_driver;
  }
}
