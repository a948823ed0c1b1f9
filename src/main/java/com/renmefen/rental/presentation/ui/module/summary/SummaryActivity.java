/*
 * Shows an order receipt driven by a presenter. onCreate sets up the toolbar, registers this
 * activity as the listener, passes the order, source and rating from the launching Intent to the
 * presenter, and then calls displaySummary. The presenter calls back with setOrder to fill the
 * price rows and with either showFullSummary or showStatusSummary to choose the header, done
 * button and navigation. Back, done, close and the rating dialog's buttons all go to the
 * presenter, which decides the next step, such as showRatingPrompt, showRatingThanks or
 * showStatusHint.
 */
package com.renmefen.rental.presentation.ui.module.summary;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.PriceBreakdown;
import com.renmefen.rental.domain.entity.RentalOrderDraft;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import javax.inject.Inject;

/**
 * Receipt of an order with its price breakdown. After feedback ("done" leads home, or to a
 * rate-the-app prompt after five stars); from the status screen it is read-only.
 */
public class SummaryActivity extends BaseActivity implements SummaryPresenter.SummaryView {

    /**
     * Intent keys written by createIntent and read in onCreate.
     */
    private static final String EXTRA_ORDER = "extra_order";
    private static final String EXTRA_RATING = "extra_rating";
    private static final String EXTRA_SOURCE = "extra_source";

    @Inject
    SummaryPresenter presenter;

    @Inject
    DialogFactory dialogManager;

    TypefaceTextView tvToolbarTitle;
    Toolbar toolbar;
    TypefaceButton btnDone;
    TypefaceTextView tvAgentName;
    TypefaceTextView tvAllSet;
    ImageView ivSummaryIconInfo;
    ImageView ivSummaryFinishedIcon;
    TypefaceTextView tvSubscriptionPriceDescription;
    TypefaceTextView tvSubscriptionPriceMultiply;
    TypefaceTextView tvSubscriptionPrice;
    LinearLayout subscriptionPriceContainer;
    TypefaceTextView tvSubscriptionDaysDescription;
    TypefaceTextView tvSubscriptionDaysMultiply;
    TypefaceTextView tvSubscriptionDaysPrice;
    LinearLayout subscriptionDaysContainer;
    TypefaceTextView tvRentalPriceDescription;
    TypefaceTextView tvRentalPriceMultiply;
    TypefaceTextView tvRentalPrice;
    LinearLayout rentalPriceContainer;
    TypefaceTextView tvDeliveriesDescription;
    TypefaceTextView tvDeliveriesMultiply;
    TypefaceTextView tvDeliveriesPrice;
    LinearLayout deliveriesContainer;
    TypefaceTextView tvExtraDeliveriesDescription;
    TypefaceTextView tvExtraDeliveriesMultiply;
    TypefaceTextView tvExtraDeliveriesPrice;
    LinearLayout extraDeliveriesContainer;
    TypefaceTextView tvExtraOptionsPrice;
    LinearLayout extraOptionsContainer;
    TypefaceTextView tvBiInsurancePrice;
    LinearLayout insuranceContainer;
    TypefaceTextView tvAdditionalDriverPrice;
    LinearLayout additionalDriverInfoContainer;
    TypefaceTextView tvDeliveryFeePrice;
    LinearLayout deliveryFeeContainer;
    TypefaceTextView tvDiscountPrice;
    LinearLayout discountContainer;
    TypefaceTextView tvTotalPrice;
    LinearLayout totalContainer;
    LinearLayout billingInfoContainer;

    /**
     * An order, a star rating and a source string travel as extras; in onCreate a missing rating
     * reads as 0.
     */
    public static Intent createIntent(Context context, RentalOrderDraft order, int rating, String source) {
        Intent intent = new Intent(context, SummaryActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        intent.putExtra(EXTRA_RATING, rating);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_summary;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        // The title is hidden here because tvToolbarTitle shows the summary heading instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.summary));

        // The listener is set before any presenter call, so the callbacks from displaySummary
        // reach this screen.
        presenter.setListener(this);
        presenter.setOrder((RentalOrderDraft) getIntent().getSerializableExtra(EXTRA_ORDER));
        presenter.setSource(getIntent().getStringExtra(EXTRA_SOURCE));
        presenter.setRating(getIntent().getIntExtra(EXTRA_RATING, 0));
        // Called last, once the order, source and rating have all been handed over.
        presenter.displaySummary();
    }

    @Override
    protected void onDestroy() {
        presenter.clearListener();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super: the presenter decides, for example by calling showStatusHint,
        // which finishes the screen.
        presenter.onBack();
    }

    @OnClick(R.id.btn_done)
    public void onDoneClicked() {
        presenter.onDoneClick();
    }

    private String price(Double value) {
        // Wraps the formatted number in the currency_format string, so every amount on this screen
        // looks the same.
        return getString(R.string.currency_format, CommonExtensionsKt.formatDecimal(value));
    }

    /**
     * Shows a row with the given price, or hides it when there is no amount.
     */
    private void showRow(LinearLayout container, TypefaceTextView priceView, Double value) {
        // Null and exactly zero both hide the row. A value of 15.0 shows price(15.0), and a
        // negative value is still shown.
        if (value == null || value == 0.0) {
            container.setVisibility(View.GONE);
        } else {
            priceView.setText(price(value));
            container.setVisibility(View.VISIBLE);
        }
    }

    private String days(int count) {
        // The plural form is picked from count, so days(1) and days(3) can use different words;
        // the number is always prefixed.
        return count + " " + getResources().getQuantityString(R.plurals.days, count);
    }

    @Override
    public void setOrder(RentalOrderDraft order) {
        // With no order, every view keeps its layout state.
        if (order == null) {
            return;
        }
        // The vehicle label is computed once and used for both the heading and the rental fee
        // description.
        String vehicle = Vehicle.formatSizeAndCategory(this, order.getTitle(), order.getNote());
        tvAgentName.setText(vehicle);
        tvRentalPriceDescription.setText(getString(R.string.car_rental_fee, vehicle));

        PriceBreakdown extras = order.getExtras();
        if (extras != null) {
            showRow(rentalPriceContainer, tvRentalPrice, extras.getBasePrice());
            // Without a day count, the multiplier text is left unchanged while the price row may
            // still show.
            if (extras.getDays() != null) {
                tvRentalPriceMultiply.setText(days(extras.getDays()));
            }
            showRow(extraOptionsContainer, tvExtraOptionsPrice, extras.getExtraServices());
            showRow(insuranceContainer, tvBiInsurancePrice, extras.getInsurance());
            showRow(additionalDriverInfoContainer, tvAdditionalDriverPrice, extras.getAdditionalDriver());
            showRow(deliveryFeeContainer, tvDeliveryFeePrice, extras.getDeliveryFee());
            showRow(discountContainer, tvDiscountPrice, extras.getDiscount());
            // showRow has already written the plain price; only a visible row gets it rewritten
            // with a leading "-", so a discount of 5.0 shows as "-" followed by price(5.0).
            if (discountContainer.getVisibility() == View.VISIBLE) {
                tvDiscountPrice.setText("-" + price(extras.getDiscount()));
            }
            // A zero or null total hides the total row, like any other row.
            showRow(totalContainer, tvTotalPrice, extras.getTotal());
        } else {
            // With no breakdown, every price row is hidden; the multiplier texts are left
            // untouched.
            rentalPriceContainer.setVisibility(View.GONE);
            extraOptionsContainer.setVisibility(View.GONE);
            insuranceContainer.setVisibility(View.GONE);
            additionalDriverInfoContainer.setVisibility(View.GONE);
            deliveryFeeContainer.setVisibility(View.GONE);
            discountContainer.setVisibility(View.GONE);
            totalContainer.setVisibility(View.GONE);
        }

        // Subscription usage: days and deliveries included, then the extra ones charged.
        RentalOrderDraft.PricingConfig pricing = order.getPricing();
        if (pricing != null && pricing.getCount() != null) {
            // The count is shown as days with the subscription label, and the price cell is
            // emptied because this row carries no amount.
            tvSubscriptionPriceMultiply.setText(days(pricing.getCount()) + " \u00b7 " + getString(R.string.subscription));
            tvSubscriptionPrice.setText("");
            subscriptionPriceContainer.setVisibility(View.VISIBLE);
        } else {
            subscriptionPriceContainer.setVisibility(View.GONE);
        }
        // A null or zero minimum hides the row; otherwise the days are shown against the daily
        // price.
        if (pricing != null && pricing.getMinDays() != null && pricing.getMinDays() != 0) {
            tvSubscriptionDaysMultiply.setText(days(pricing.getMinDays()));
            tvSubscriptionDaysPrice.setText(price(pricing.getDailyPrice()));
            subscriptionDaysContainer.setVisibility(View.VISIBLE);
        } else {
            subscriptionDaysContainer.setVisibility(View.GONE);
        }
        // Unlike the minimum checks, zero still shows this row; only null hides it.
        if (pricing != null && pricing.getMaxKms() != null) {
            tvDeliveriesMultiply.setText(pricing.getMaxKms() + " \u00b7 " + getString(R.string.subscription));
            tvDeliveriesPrice.setText("");
            deliveriesContainer.setVisibility(View.VISIBLE);
        } else {
            deliveriesContainer.setVisibility(View.GONE);
        }
        if (pricing != null && pricing.getMinKms() != null && pricing.getMinKms() != 0) {
            // Shown as a bare number with the km price beside it; a null or zero minimum hides the
            // row.
            tvExtraDeliveriesMultiply.setText(String.valueOf(pricing.getMinKms()));
            tvExtraDeliveriesPrice.setText(price(pricing.getKmPrice()));
            extraDeliveriesContainer.setVisibility(View.VISIBLE);
        } else {
            extraDeliveriesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFullSummary() {
        btnDone.setVisibility(View.VISIBLE);
        tvAllSet.setVisibility(View.VISIBLE);
        ivSummaryFinishedIcon.setVisibility(View.VISIBLE);
        ivSummaryIconInfo.setVisibility(View.GONE);
        // The full receipt gets a clear icon whose tap goes to onClose, not to onBack.
        toolbar.setNavigationIcon(R.drawable.ic_clear);
        toolbar.setNavigationOnClickListener(view -> presenter.onClose());
    }

    @Override
    public void showStatusSummary() {
        btnDone.setVisibility(View.GONE);
        tvAllSet.setVisibility(View.GONE);
        ivSummaryFinishedIcon.setVisibility(View.GONE);
        ivSummaryIconInfo.setVisibility(View.VISIBLE);
        // On the read-only receipt, the up arrow goes to onBack, the same as the device back
        // button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> presenter.onBack());
    }

    @Override
    public void showRatingPrompt() {
        // Yes dismisses the dialog, opens the store and reports onRated; Later dismisses it and
        // goes to onClose.
        dialogManager.showConfirmDialog(getString(R.string.rate_app_title),
                getString(R.string.rate_app_description), getString(R.string.yes_please),
                getString(R.string.later), true, new DialogFactory.DialogCallback() {
                    @Override
                    public void onPositiveClick(Dialog dialog, TypefaceButton positiveButton) {
                        dialog.dismiss();
                        openStore();
                        presenter.onRated();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View negativeButton) {
                        dialog.dismiss();
                        presenter.onClose();
                    }
                });
    }

    private void openStore() {
        try {
            // The market: link is tried first; if no app can handle it, the exception leads to the
            // same page on the web store.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void showRatingThanks() {
        showToast(getString(R.string.thanks_for_your_opinion));
    }

    /**
     * From the status screen, back returns there.
     */
    @Override
    public void showStatusHint() {
        // Finishing returns to whichever screen started this one.
        finish();
    }

    @Override
    public void onNotificationStart() {
    }

    @Override
    public void onNotificationStop() {
    }
}
