/*
 * Shows the state of one rental and lets the user act on it. The screen opens with either the
 * whole rental or only its id, and both extras go to StatusPresenter.onRentalLoaded. The presenter
 * answers through StatusView: showRental fills the order number and timeline, showNoRental shows
 * the empty text, and other callbacks toggle the cancel buttons, show dialogs, or leave for the
 * feedback, summary or home screen. Taps go to the presenter, except documentation, which opens
 * directly, and cancelling an extension, which is confirmed here first.
 */
package com.renmefen.rental.presentation.ui.module.status;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.RentalOrderDraft;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivity;
import com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.summary.SummaryActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import javax.inject.Inject;

/**
 * Live status of one rental: the timeline of its steps, and the actions to cancel it or its
 * extension, call support, download the insurance policy and open the summary.
 */
public class StatusActivity extends BaseActivity implements StatusPresenter.StatusView {

    /**
     * Extra keys; each factory sets only one of them, so the other reads back as null.
     */
    private static final String EXTRA_RENTAL = "extra_rental";
    private static final String EXTRA_RENTAL_ID = "extra_rental_id";

    @Inject
    StatusPresenter presenter;

    @Inject
    StatusAdapter statusAdapter;

    @Inject
    RemoteConfig remoteConfigManager;

    @Inject
    DialogFactory dialogManager;

    private Toolbar toolbar;
    private TypefaceTextView tvToolbarTitle;
    private TextView tvOrder;
    private RecyclerView rvStatus;
    private View contentContainer;
    private TextView tvEmpty;
    private ProgressBar pbLoading;
    private TypefaceButton btnCancel;
    private TypefaceButton btnCancelExtension;
    private View btnSummary;
    private View btnInsurancePolicy;
    private View btnCallSupport;
    private View btnDocumentation;

    /**
     * Carries the full rental, which onCreate reads back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, ServiceRecord rental) {
        Intent intent = new Intent(context, StatusActivity.class);
        intent.putExtra(EXTRA_RENTAL, rental);
        return intent;
    }

    /**
     * Opens the status of a rental known only by its id, as a push message does.
     */
    public static Intent newIntent(Context context, String rentalId) {
        Intent intent = new Intent(context, StatusActivity.class);
        intent.putExtra(EXTRA_RENTAL_ID, rentalId);
        // NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP closes any
        // activities above an existing instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_status;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvOrder = findViewById(R.id.tv_order);
        rvStatus = findViewById(R.id.rv_status);
        contentContainer = findViewById(R.id.content_container);
        tvEmpty = findViewById(R.id.tv_empty);
        pbLoading = findViewById(R.id.pb_loading);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCancelExtension = findViewById(R.id.btn_cancel_extension);
        btnSummary = findViewById(R.id.btn_summary);
        btnInsurancePolicy = findViewById(R.id.btn_insurance_policy);
        btnCallSupport = findViewById(R.id.btn_call_support);
        btnDocumentation = findViewById(R.id.btn_documentation);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.rental));
        // The toolbar arrow finishes the screen without going through the presenter.
        toolbar.setNavigationOnClickListener(view -> finish());

        // Vertical, non-reversed list; the injected adapter gets its data in showRental.
        rvStatus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvStatus.setAdapter(statusAdapter);

        // The cancel button goes through presenter.showInsuranceInfo; the confirmation in
        // showCancelDialog appears only if the presenter calls it.
        btnCancel.setOnClickListener(view -> presenter.showInsuranceInfo());
        // Cancelling an extension is confirmed here before the presenter is involved.
        btnCancelExtension.setOnClickListener(view -> confirmCancelExtension());
        btnSummary.setOnClickListener(view -> presenter.onRentalTapped());
        btnInsurancePolicy.setOnClickListener(view -> presenter.downloadInsurancePolicy());
        btnCallSupport.setOnClickListener(view -> presenter.showContactPhone());
        // Documentation opens directly, without the presenter.
        btnDocumentation.setOnClickListener(view -> startActivity(DocumentationActivity.companion.createIntent(this)));

        // The listener is set before onRentalLoaded so the presenter's first answers reach this
        // view.
        presenter.setListener(this);
        // When the screen is started by createIntent the id is null, and when started by newIntent
        // the rental is null, so the presenter receives only one of the two.
        presenter.onRentalLoaded((ServiceRecord) getIntent().getSerializableExtra(EXTRA_RENTAL),
                getIntent().getStringExtra(EXTRA_RENTAL_ID));
    }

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

    /**
     * The positive button passes the still-open dialog to cancelExtension, leaving its dismissal
     * to the presenter; the negative button only dismisses.
     */
    private void confirmCancelExtension() {
        dialogManager.showConfirmDialog(getString(R.string.cancel_extension),
                getString(R.string.cancel_extension_description),
                getString(R.string.yes_cancel_it), getString(R.string.no_thanks_i_changed), true,
                new DialogFactory.DialogCallback() {
                    @Override
                    public void onPositiveClick(Dialog dialog, TypefaceButton positiveButton) {
                        presenter.cancelExtension(dialog);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View negativeButton) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shared one-button dialog with the oops icon, used by the message, failure, error and
     * pending-extension callbacks.
     */
    private void showMessageDialog(String title, String description) {
        dialogManager.showDialog(R.drawable.ic_oops, title, description, getString(R.string.ok), null);
    }

    /**
     * Sent when the user's licence or documents are missing or denied.
     */
    @Override
    public void onCancelSuccess() {
        btnDocumentation.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRental(ServiceRecord rental) {
        // Switches from the empty state to the content, then hands the whole rental to the adapter
        // for the timeline.
        tvEmpty.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        tvOrder.setText(getString(R.string.order_format, rental.getOrderId()));
        statusAdapter.setStatus(rental);
    }

    /**
     * A rental awaiting feedback is rated on its own screen.
     */
    @Override
    public void showRentalDetails(ServiceRecord rental) {
        // Finishing after starting feedback keeps back from returning to this status screen.
        startActivity(FeedbackActivity.createIntent(this, rental));
        finish();
    }

    @Override
    public void setCancelVisible(boolean cancelable) {
        btnCancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExtensionCancelable(boolean cancelable) {
        btnCancelExtension.setVisibility(cancelable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openRentalDetails(ServiceRecord rental) {
        // Delegates to the presenter's loadRentalSummary rather than navigating here.
        presenter.loadRentalSummary();
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    @Override
    public void showInsuranceDialog() {
        showMessageDialog(getString(R.string.extension_pending_title), getString(R.string.extension_pending_info));
    }

    @Override
    public void showCancelDialog() {
        dialogManager.showConfirmDialog(getString(R.string.cancel_rental),
                getString(R.string.cancel_rental_description),
                getString(R.string.yes_cancel_it), getString(R.string.no_thanks_i_changed), true,
                new DialogFactory.DialogCallback() {
                    @Override
                    public void onPositiveClick(Dialog dialog, TypefaceButton positiveButton) {
                        // The confirmation closes before the cancel request starts.
                        dialog.dismiss();
                        presenter.cancelRental();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View negativeButton) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showLoading() {
        // showLoading and onNotificationStart drive the same progress bar, so either hide call
        // removes it, whichever call showed it.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        showMessageDialog(getString(R.string.error_generic), message);
    }

    @Override
    public void showSummary(RentalOrderDraft rentalOrder) {
        startActivity(SummaryActivity.createIntent(this, rentalOrder, 0, "STATUS"));
    }

    @Override
    public void showFailure() {
        showMessageDialog(getString(R.string.oops), getString(R.string.an_unexpected_error_ocurred));
    }

    @Override
    public void showConnectionError(String error) {
        // Connection errors appear as a toast rather than a dialog.
        showToast(error);
    }

    @Override
    public void showGenericError() {
        showMessageDialog(getString(R.string.oops), getString(R.string.error_generic));
    }

    /**
     * The rental is no longer pending (finished or cancelled): back to the home screen.
     */
    @Override
    public void showRentalEnded() {
        // Finishing after starting home keeps back from reopening this rental.
        startActivity(MainActivity.companion.newIntent(this));
        finish();
    }

    @Override
    public void showNoRental() {
        // Reverse of showRental: the content is hidden and the empty text is shown.
        contentContainer.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotificationStart() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotificationStop() {
        pbLoading.setVisibility(View.GONE);
    }
}
