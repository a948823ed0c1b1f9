/*
 * Collects a star rating and a free-text comment for a finished rental and forwards each change to
 * FeedbackPresenter, which answers through the FeedbackView callbacks below. onCreate wires the
 * widgets, makes this activity the presenter's listener, hands over the ServiceRecord from the
 * launching intent and asks the presenter to refresh it. The presenter's register and unregister
 * calls are paired with onResume and onPause, and the listener is cleared in onDestroy. A summary
 * result opens SummaryActivity, an empty result returns to MainActivity, and connection or unknown
 * errors offer a retry that calls retryUpload.
 */
package com.renmefen.rental.presentation.ui.module.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.RentalDetails;
import com.renmefen.rental.domain.entity.RentalOrderDraft;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.summary.SummaryActivity;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import javax.inject.Inject;

/**
 * Rates a finished rental with stars and an optional comment; once the feedback is uploaded the
 * order summary is shown.
 */
public class FeedbackActivity extends BaseActivity implements FeedbackPresenter.FeedbackView {

    /**
     * createIntent stores the ServiceRecord under this key and onCreate reads it back with the
     * same key.
     */
    private static final String EXTRA_STATUS = "extra_status";

    @Inject
    FeedbackPresenter presenter;

    @Inject
    DialogFactory dialogManager;

    private Toolbar toolbar;
    private TypefaceTextView tvToolbarTitle;
    private TextView tvOrder;
    private TextView tvVehicle;
    private RatingBar rbRating;
    private TypefaceEditText etComment;
    private TypefaceButton btnSubmit;

    /**
     * The record is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static Intent createIntent(Context context, ServiceRecord status) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // The presenter and dialogManager fields are filled from an activity component built on
        // the session manager's user component.
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvOrder = findViewById(R.id.tv_order);
        tvVehicle = findViewById(R.id.tv_vehicle);
        rbRating = findViewById(R.id.rb_rating);
        etComment = findViewById(R.id.et_comment);
        btnSubmit = findViewById(R.id.btn_submit);

        setSupportActionBar(toolbar);
        // The title goes into the custom tvToolbarTitle, so the action bar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.feedback_title));

        rbRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // showRating also moves this bar, with fromUser false; without this check that call
            // would be sent back into presenter.setRating.
            if (fromUser) {
                presenter.setRating(rating);
            }
        });
        etComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is sent on every change, so the presenter always holds
                // the latest comment.
                presenter.setComment(s.toString());
            }
        });
        btnSubmit.setOnClickListener(view -> presenter.onSubmitClicked());

        // The listener must be set before setStatus and refreshStatus, or their callbacks such as
        // showStatus reach no view.
        presenter.setListener(this);
        // A missing extra gives null here; showStatus then returns without touching the views.
        presenter.setStatus((ServiceRecord) getIntent().getSerializableExtra(EXTRA_STATUS));
        presenter.refreshStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume adds one registration that the next onPause removes.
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

    private void showMessageDialog(String title, String description) {
        dialogManager.showDialog(R.drawable.ic_oops, title, description, getString(R.string.ok), null);
    }

    /**
     * The dialog's retry button calls presenter.retryUpload.
     */
    private void showRetryDialog(String description) {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.oops), description,
                getString(R.string.retry), view -> presenter.retryUpload());
    }

    @Override
    public void showStatus(ServiceRecord status) {
        if (status == null) {
            return;
        }
        // The order line is the order_format string filled with the record's order id.
        tvOrder.setText(getString(R.string.order_format, status.getOrderId()));
        RentalDetails details = status.getStatusInfo();
        // The vehicle line is built from the status info's reference and notes, so getStatusInfo
        // must not return null here.
        tvVehicle.setText(Vehicle.formatSizeAndCategory(this, details.getReference(), details.getNotes()));
    }

    @Override
    public void showResult(RentalOrderDraft order, int rating) {
        // The order, the rating and the "FEEDBACK" tag go to the summary screen; finish removes
        // this screen so back does not return to it.
        startActivity(SummaryActivity.createIntent(this, order, rating, "FEEDBACK"));
        finish();
    }

    /**
     * The feedback was sent but no summary came back: there is nothing more to show.
     */
    @Override
    public void showEmptyResult() {
        showToast(getString(R.string.thanks_for_your_opinion));
        // Opens the main screen and finishes, as showResult does, but with a thank-you toast
        // instead of a summary.
        startActivity(MainActivity.companion.newIntent(this));
        finish();
    }

    @Override
    public void showRatingRequired() {
        showToast(getString(R.string.feedback_rating_required));
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // The presenter decides when submit is allowed.
        btnSubmit.setEnabled(enabled);
    }

    @Override
    public void showRateLimitError(String message) {
        showToast(message);
    }

    @Override
    public void showConnectionError(String message) {
        // Connection errors offer a retry, while showNetworkError only shows an OK dialog.
        showRetryDialog(message);
    }

    @Override
    public void showNetworkError(String message) {
        showMessageDialog(getString(R.string.error_generic), message);
    }

    @Override
    public void showUnknownError() {
        showRetryDialog(getString(R.string.an_unexpected_error_ocurred));
    }

    @Override
    public void showRating(int rating) {
        // The int rating is set on the bar; the listener ignores this change because fromUser is
        // false.
        rbRating.setRating(rating);
    }

    @Override
    public void onNotificationStart() {
        // The submit button shows its loading state while the presenter works.
        btnSubmit.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        btnSubmit.setLoading(false);
    }
}
