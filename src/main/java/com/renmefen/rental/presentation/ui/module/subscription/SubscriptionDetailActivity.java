/*
 * Shows one subscription's plan, prices, payment card and renew or cancel controls as a passive
 * view: the injected presenter pushes data and state into the callbacks below, and every click is
 * forwarded back to it. The presenter is attached in onCreate and detached in onDestroy, and
 * register/unregister bracket each resumed period. Views are looked up through a lazily built
 * id-to-view cache. The last confirmation dialog is kept in currentDialog so the success and error
 * callbacks can dismiss it, if still showing, before reporting their outcome. VehicleImageLoader
 * calls back into this activity for Picasso and the cached image view.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.Subscription;
import com.renmefen.rental.domain.entity.SubscriptionDetails;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity;
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.presentation.util.DateExtensionsKt;
import com.renmefen.rental.presentation.util.creditcard.CreditCardUtil;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Runs as the view for SubscriptionDetailPresenter: the presenter calls back here to show data, toggle
 * visibility and open dialogs, and clicks are forwarded to it. Visibility ints used below are
 * Android's View.VISIBLE (0) and View.GONE (8).
 */
public final class SubscriptionDetailActivity extends BaseActivity implements SubscriptionDetailPresenter.SubscriptionView {
    public static final Companion Companion = new Companion();
    /**
     * Holds the last confirm dialog opened here; each new confirm dialog overwrites it and nothing
     * resets it to null, so after a dismiss it still refers to the closed dialog, which is why
     * every reader checks isShowing before dismissing.
     */
    private Dialog currentDialog;

    /**
     * The three injected fields stay null until the component's inject call in injectDependencies
     * fills them; they are used later without null checks.
     */
    @Inject
    public DialogFactory dialogManager;

    @Inject
    public Picasso picasso;

    @Inject
    public SubscriptionDetailPresenter presenter;
    /**
     * Maps a boxed view id to its View; created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Needs the layout already inflated, since every lookup goes through findViewById; the
     * built-in title is turned off because the screen title is written into tv_toolbar_title by
     * showSubscription.
     */
    private final void initToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The up arrow goes to the same presenter call as the back key, so both paths
                // behave alike.
                SubscriptionDetailActivity.this.getPresenter().showNetworkError();
            }
        });
        ((TypefaceButton) _$_findCachedViewById(R.id.btn_cancel_renewal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubscriptionDetailActivity.this.getPresenter().handleSubscriptionAction();
            }
        });
        ((FrameLayout) _$_findCachedViewById(R.id.btn_select_payment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubscriptionDetailActivity.this.getPresenter().openSubscriptionDetails();
            }
        });
        ((TypefaceButton) _$_findCachedViewById(R.id.btn_renew)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubscriptionDetailActivity.this.getPresenter().handleRenewalAction();
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.ll_terms_and_conditions)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubscriptionDetailActivity.this.getPresenter().logAnalyticsEvent();
            }
        });
    }

    /**
     * Calls findViewById at most once per id while it finds a view, then reuses it. A null result
     * is stored too, but get then returns null again, so the lookup is retried on the next call
     * and a view added later is still found. Entries are never removed, so this relies on the
     * layout not being replaced.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final SubscriptionDetailPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Read by VehicleImageLoader when it loads the vehicle picture.
     */
    public final Picasso getPicasso() {
        return this.picasso;
    }

    /**
     * Attaches this view to the presenter before any click listener exists, so a forwarded click
     * always has a listener to call back; release is then called on the presenter. The presenter
     * is used without a null check, so injection must be done by this point.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SubscriptionDetailPresenter subscriptionPresenter2 = this.presenter;
        subscriptionPresenter2.setListener(this);
        initToolbar();
        subscriptionPresenter2 = this.presenter;
        subscriptionPresenter2.release();
    }

    /**
     * register follows super.onResume and is undone in onPause, so the presenter is only
     * registered while this screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SubscriptionDetailPresenter subscriptionPresenter2 = this.presenter;
        subscriptionPresenter2.register();
    }

    @Override
    protected void onPause() {
        // unregister runs before super.onPause, mirroring onResume where register runs after
        // super.
        SubscriptionDetailPresenter subscriptionPresenter2 = this.presenter;
        subscriptionPresenter2.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SubscriptionDetailPresenter subscriptionPresenter2 = this.presenter;
        // Detaches this view so the presenter no longer calls back into a destroyed activity.
        subscriptionPresenter2.clearListener();
        super.onDestroy();
    }

    /**
     * super.onBackPressed is not called, so the back key does not close the screen by itself; the
     * only finish call here is in showNetworkErrorDialog.
     */
    @Override
    public void onBackPressed() {
        SubscriptionDetailPresenter subscriptionPresenter2 = this.presenter;
        subscriptionPresenter2.showNetworkError();
    }

    @Override
    public void showSubscription(Subscription subscription) {
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_toolbar_title);
        typefaceTextView.setText(getString(R.string.my_subscription));
        TypefaceButton typefaceButton = (TypefaceButton) _$_findCachedViewById(R.id.btn_cancel_renewal);
        // Exactly one of the two buttons is visible: state "UNSUBSCRIBED" shows renew and hides
        // cancel; any other state, null included, shows cancel and hides renew.
        typefaceButton.setVisibility(!"UNSUBSCRIBED".equals(subscription.getState()) ? 0 : 8);
        typefaceButton = (TypefaceButton) _$_findCachedViewById(R.id.btn_renew);
        typefaceButton.setVisibility("UNSUBSCRIBED".equals(subscription.getState()) ? 0 : 8);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_subscription_info_container);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the plan panel from the details; every getter result is written straight into a view,
     * so the presenter must supply non-null dates, lists and names.
     */
    @Override
    public void showRental(SubscriptionDetails subscriptionDetails) {
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_start_date);
        Date subscriptionDate = subscriptionDetails.getSubscriptionDate();
        // A null zone makes the extension fall back to its default time zone.
        typefaceTextView.setText(DateExtensionsKt.formatDayMonthYear(subscriptionDate, null));
        typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_plan_name);
        typefaceTextView.setText(subscriptionDetails.getMainVehicle());
        typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_deliveries);
        typefaceTextView.setText(CommonExtensionsKt.formatDecimal(subscriptionDetails.getDeliveriesIncluded()));
        typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_days);
        typefaceTextView.setText(CommonExtensionsKt.formatDecimal(subscriptionDetails.getRentalDaysIncluded()));
        typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_guaranteed);
        // An empty secondary vehicle list shows guaranteed_models, a non-empty one shows
        // or_similar_models.
        typefaceTextView.setText(!subscriptionDetails.getSecondaryVehicles().isEmpty() ? getString(R.string.or_similar_models) : getString(R.string.guaranteed_models));
        String vehicleImg = subscriptionDetails.getVehicleImg();
        // Either branch ends with the image view visible; only a non-null URL also queues a load,
        // posted to the view so it runs in a later turn of the UI thread.
        boolean z = true;
        if (vehicleImg != null) {
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_vehicle_image);
            imageView.setVisibility(View.VISIBLE);
            ((ImageView) _$_findCachedViewById(R.id.iv_vehicle_image)).post(new VehicleImageLoader(vehicleImg, this));
        } else {
            z = false;
        }
        if (!z) {
            ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.iv_vehicle_image);
            imageView2.setVisibility(View.VISIBLE);
        }
        typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_price);
        // The number is formatted first and then placed into the localized currency template.
        typefaceTextView.setText(getString(R.string.price_eur_format, new Object[]{CommonExtensionsKt.formatDecimal(Double.valueOf(subscriptionDetails.getPrice()))}));
        typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_kms);
        typefaceTextView.setText(getString(R.string.km_format, new Object[]{CommonExtensionsKt.formatDecimal(Double.valueOf(subscriptionDetails.getKmsIncluded()))}));
        typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_kms_extra);
        typefaceTextView.setText(getString(R.string.price_eur_km_format, new Object[]{CommonExtensionsKt.formatDecimal(Double.valueOf(subscriptionDetails.getExtraKmsPrice()))}));
        typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_deliveries_extra);
        // A marker is appended to the formatted number before templating: two asterisks for extra
        // deliveries here, one for extra days below; if formatDecimal gave "9" the argument would
        // be "9**".
        typefaceTextView.setText(getString(R.string.price_eur_format, new Object[]{CommonExtensionsKt.formatDecimal(subscriptionDetails.getExtraDeliveryPrice()) + "**"}));
        typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_days_extra);
        typefaceTextView.setText(getString(R.string.price_eur_format, new Object[]{CommonExtensionsKt.formatDecimal(subscriptionDetails.getExtraRentalDayPrice()) + "*"}));
    }

    /**
     * Reveals the plan numbers row; no progress indicator is touched here.
     */
    @Override
    public void hideLoading() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_plan_numbers);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the rows for included days and deliveries and the extras info block, leaving price and
     * kilometres visible.
     */
    @Override
    public void showRenewalNotice() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_plan_days_title);
        linearLayout.setVisibility(View.GONE);
        linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_plan_days_included);
        linearLayout.setVisibility(View.GONE);
        linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_plan_deliveries_title);
        linearLayout.setVisibility(View.GONE);
        linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_plan_deliveries_included);
        linearLayout.setVisibility(View.GONE);
        linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_extras_info);
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSubscribeButton() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_payment_section);
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSubscribeButton() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_payment_section);
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * The int argument does not affect the result; the call always shows the alert bar titled with
     * the canceled string. showUnsubscribeButton hides that bar again.
     */
    @Override
    public void setStatusColor(int i) {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_alerts);
        linearLayout.setVisibility(View.VISIBLE);
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_alert_title);
        typefaceTextView.setText(getString(R.string.canceled));
    }

    @Override
    public void showUnsubscribeButton() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_alerts);
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * The card icon is chosen from the client's document type and the label from its display name;
     * both are then made visible, undoing showLoadingPaymentMethod hiding the icon.
     */
    @Override
    public void showPaymentMethod(Client creditCard) {
        ((ImageView) _$_findCachedViewById(R.id.iv_card_selected)).setImageDrawable(CreditCardUtil.getCardIcon((Context) this, creditCard.getDocumentType()));
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_card_selected);
        typefaceTextView.setText(creditCard.getDisplayName());
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_card_selected);
        imageView.setVisibility(View.VISIBLE);
        typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_card_selected);
        typefaceTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is stored in currentDialog so a later success or error callback can dismiss it.
     */
    @Override
    public void showSubscriptionOptions(final Subscription subscription) {
        DialogFactory dialogFactory = this.dialogManager;
        this.currentDialog = dialogFactory.showConfirmDialog(getString(R.string.cancel_renewal), getString(R.string.cancel_renewal_alert_description), getString(R.string.yes_cancel_it), getString(R.string.no_thanks_i_changed), true, new DialogFactory.DialogCallback() {
            @Override
            public void onPositiveClick(Dialog dialog, TypefaceButton typefaceButton) {
                // The dialog is not dismissed here; the positive button shows a loading state
                // until showUnsubscribeSuccess or an error callback dismisses currentDialog.
                typefaceButton.setLoading(true);
                SubscriptionDetailActivity.this.getPresenter().unsubscribe(subscription);
            }

            @Override
            public void onNegativeClick(Dialog dialog, View view) {
            }
        });
    }

    /**
     * Only closes the tracked dialog if it is still showing; any other screen update after
     * unsubscribing comes through separate callbacks.
     */
    @Override
    public void showUnsubscribeSuccess() {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Same flow as showSubscriptionOptions, but with a button color for the confirm button, and a
     * confirm that calls reSubscribe.
     */
    @Override
    public void showRenewOptions(final Subscription subscription) {
        DialogFactory dialogFactory = this.dialogManager;
        this.currentDialog = dialogFactory.showConfirmDialog(getString(R.string.renew_confirmation_title), getString(R.string.renew_confirmation_description), getString(R.string.yes_please), Integer.valueOf(R.color.colorButtons), getString(R.string.no_thanks_i_changed), true, new DialogFactory.DialogCallback() {
            @Override
            public void onPositiveClick(Dialog dialog, TypefaceButton typefaceButton) {
                typefaceButton.setLoading(true);
                SubscriptionDetailActivity.this.getPresenter().reSubscribe(subscription);
            }

            @Override
            public void onNegativeClick(Dialog dialog, View view) {
            }
        });
    }

    @Override
    public void showUpdateSuccess() {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The success dialog is not stored in currentDialog, so later dismiss calls leave it alone.
     */
    @Override
    public void showPaymentMethodChange(Client creditCard) {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        DialogFactory dialogFactory = this.dialogManager;
        dialogFactory.showDialog(R.drawable.ic_check_large, getString(R.string.congrats), getString(R.string.payment_updated_successfully_info), getString(R.string.ok), false, false, null);
    }

    /**
     * The description is filled with the card's company and address; confirming sends the user id
     * and the card's id to the presenter, declining clears the pending selection there.
     */
    @Override
    public void showMethodSelected(final String userId, final Client creditCard) {
        DialogFactory dialogFactory = this.dialogManager;
        this.currentDialog = dialogFactory.showConfirmDialog(getString(R.string.update_payment_method), getString(R.string.update_payment_method_description, new Object[]{creditCard.getCompany(), creditCard.getAddress()}), getString(R.string.yes_update_it), Integer.valueOf(R.color.colorButtons), getString(R.string.no_thanks_i_changed), false, new DialogFactory.DialogCallback() {
            @Override
            public void onPositiveClick(Dialog dialog, TypefaceButton typefaceButton) {
                typefaceButton.setLoading(true);
                SubscriptionDetailPresenter presenter = SubscriptionDetailActivity.this.getPresenter();
                String id = creditCard.getId();
                presenter.updatePaymentMethod(userId, id);
            }

            @Override
            public void onNegativeClick(Dialog dialog, View view) {
                SubscriptionDetailActivity.this.getPresenter().clearPaymentMethodSelection();
            }
        });
    }

    /**
     * Opens the payment method list with the true flag; this screen stays below it in the back
     * stack.
     */
    @Override
    public void onNavigated() {
        startActivity(PaymentMethodListActivity.createIntent((Activity) this, true));
    }

    /**
     * The only place that finishes this activity.
     */
    @Override
    public void showNetworkErrorDialog() {
        finish();
    }

    /**
     * Opens the web view with the localized terms title, a fixed "SubscriptionDetailsTerms" key
     * and the given URL.
     */
    @Override
    public void showAddress(String termsAndConditionsUrl) {
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        Activity activity = this;
        String string = getString(R.string.TermsAndConditions);
        startActivity(companion.createIntent(activity, string, "SubscriptionDetailsTerms", termsAndConditionsUrl));
    }

    /**
     * Both extras blocks follow the same flag: true shows them, false hides them.
     */
    @Override
    public void setActionEnabled(boolean z) {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_column_extras);
        linearLayout.setVisibility(z ? View.VISIBLE : View.GONE);
        linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_extras_info);
        linearLayout.setVisibility(!z ? View.GONE : View.VISIBLE);
    }

    /**
     * Swaps the scroll content and bottom buttons for the progress bar; onNotificationStop does
     * the reverse.
     */
    @Override
    public void onNotificationStart() {
        NestedScrollView nestedScrollView = (NestedScrollView) _$_findCachedViewById(R.id.sv_content);
        nestedScrollView.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.bs_buttons);
        linearLayout.setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pb_progress);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotificationStop() {
        NestedScrollView nestedScrollView = (NestedScrollView) _$_findCachedViewById(R.id.sv_content);
        nestedScrollView.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.bs_buttons);
        linearLayout.setVisibility(View.VISIBLE);
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pb_progress);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The loading state is shown on the cancel-renewal button.
     */
    @Override
    public void showLoadingDialog() {
        ((TypefaceButton) _$_findCachedViewById(R.id.btn_cancel_renewal)).setLoading(true);
    }

    /**
     * Closes the tracked dialog if still showing and clears the cancel-renewal button's loading
     * state.
     */
    @Override
    public void hideLoadingDialog() {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        ((TypefaceButton) _$_findCachedViewById(R.id.btn_cancel_renewal)).setLoading(false);
    }

    /**
     * The renew button carries this loading state, not the cancel button.
     */
    @Override
    public void showUnsubscribing() {
        ((TypefaceButton) _$_findCachedViewById(R.id.btn_renew)).setLoading(true);
    }

    @Override
    public void hideUnsubscribing() {
        ((TypefaceButton) _$_findCachedViewById(R.id.btn_renew)).setLoading(false);
    }

    /**
     * The start date field doubles as the rental loading indicator; hideLoadingRental replaces the
     * text with "-", and showRental overwrites it with the real date.
     */
    @Override
    public void showLoadingRental() {
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_start_date);
        typefaceTextView.setText(getString(R.string.loading));
    }

    @Override
    public void hideLoadingRental() {
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_start_date);
        typefaceTextView.setText("-");
    }

    /**
     * Hides the card icon while the label shows loading; hideLoadingPaymentMethod sets the add
     * label but leaves the icon hidden until showPaymentMethod.
     */
    @Override
    public void showLoadingPaymentMethod() {
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_card_selected);
        typefaceTextView.setText(getString(R.string.loading));
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_card_selected);
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingPaymentMethod() {
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_card_selected);
        typefaceTextView.setText(getString(R.string.add));
    }

    /**
     * Closes the tracked dialog first so the error dialog does not open over a pending
     * confirmation; the message text comes from the caller.
     */
    @Override
    public void showErrorMessage(String message) {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        DialogFactory dialogFactory = this.dialogManager;
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message, getString(R.string.ok), null);
    }

    /**
     * Same dismiss-then-report pattern, with a fixed message for the days-in-advance case.
     */
    @Override
    public void showDaysInAdvanceError() {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        DialogFactory dialogFactory = this.dialogManager;
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.oops), getString(R.string.DaysInAdvanceError), getString(R.string.ok), null);
    }

    @Override
    public void showNextMonthRentalError() {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        DialogFactory dialogFactory = this.dialogManager;
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.oops), getString(R.string.SubscriptionHasPendingRentalsError), getString(R.string.ok), null);
    }

    @Override
    public void showPaymentMethodError() {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        DialogFactory dialogFactory = this.dialogManager;
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.oops), getString(R.string.EditPaymentWhenUnsubscribedError), getString(R.string.ok), null);
    }

    /**
     * Unlike the other error paths, a still-showing currentDialog is not dismissed before this
     * dialog opens.
     */
    @Override
    public void showRequiresAction() {
        DialogFactory dialogFactory = this.dialogManager;
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.oops), getString(R.string.subscription_action_only_for_owner_message), getString(R.string.ok), null);
    }

    /**
     * As with showRequiresAction, currentDialog is left as it is.
     */
    @Override
    public void showCommitmentError() {
        DialogFactory dialogFactory = this.dialogManager;
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.oops), getString(R.string.CommitmentError), getString(R.string.ok), null);
    }

    /**
     * Replaces the tracked dialog; confirming dismisses it and starts the same presenter call as
     * the payment method row.
     */
    @Override
    public void showChargeError() {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        DialogFactory dialogFactory = this.dialogManager;
        this.currentDialog = dialogFactory.showConfirmDialog(getString(R.string.subscription_unpaid_title), getString(R.string.edit_payment_charge_description), getString(R.string.update_payment_method), Integer.valueOf(R.color.colorButtons), getString(R.string.later), true, new DialogFactory.DialogCallback() {
            @Override
            public void onPositiveClick(Dialog dialog, TypefaceButton typefaceButton) {
                dialog.dismiss();
                SubscriptionDetailActivity.this.getPresenter().openSubscriptionDetails();
            }

            @Override
            public void onNegativeClick(Dialog dialog, View view) {
            }
        });
    }

    /**
     * Reports through a toast instead of a dialog, after closing the tracked dialog.
     */
    @Override
    public void showConnectionError(String description) {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        showToast(description);
    }

    @Override
    public void showGenericError() {
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        DialogFactory dialogFactory = this.dialogManager;
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
    }

    /**
     * Builds an activity component from the user component held by sessionManager and injects this
     * activity's fields; it must run before the presenter, Picasso or dialog factory are used.
     */
    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule((Activity) this)).inject(this);
    }

    /**
     * Layout that holds every view id looked up in this class.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_subscription_detail;
    }

    /**
     * Static holder for the intent factory; the private constructor leaves the Companion field as
     * its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * With these flags, an instance already in the task is brought to the top and the
         * activities above it are cleared, instead of a second copy starting.
         */
        public final Intent createIntent(Activity activity) {
            Intent intent = new Intent((Context) activity, SubscriptionDetailActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(603979776);
            return intent;
        }
    }
}
