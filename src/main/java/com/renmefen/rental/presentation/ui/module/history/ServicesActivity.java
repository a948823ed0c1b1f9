/*
 * Lists the user's bookings in a RecyclerView inside a BounceScroller that supports
 * pull-to-refresh. HistoryPresenter is registered in onResume and unregistered in onPause. It
 * pushes data to showRentals and setEmptyViewVisible, reports failures to the error methods, and
 * asks to open a status, feedback or splash screen. The scroller's header view is inflated lazily,
 * and its arrow and text are found lazily inside it. onPullOffset rotates the arrow and swaps the
 * text as the pull crosses a threshold. headerFlipped keeps each animation to a single run per
 * crossing. onPullStateChanged switches the header widgets and the spinner, and its waiting state
 * triggers presenter.refresh().
 */
package com.renmefen.rental.presentation.ui.module.history;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Booking;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivity;
import com.renmefen.rental.presentation.ui.module.status.StatusActivity;
import com.renmefen.rental.presentation.ui.splash.SplashActivity;
import com.renmefen.rental.presentation.ui.widget.DividerItemDecoration;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.ui.widget.bounce.BounceListener;
import com.renmefen.rental.presentation.ui.widget.bounce.BounceScroller;
import com.renmefen.rental.presentation.util.AppLog;
import com.renmefen.rental.presentation.dialog.DialogFactory;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ServicesActivity extends BaseActivity implements HistoryPresenter.HistoryView, BounceListener {

    /**
     * The entries at index 0, 1 and 2 describe headerView, ivHeaderArrow and tvHeaderText. These
     * are the indices the three getters read.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServicesActivity.class),
            "headerView", "getHeaderView()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServicesActivity.class), "ivHeaderArrow", "getIvHeaderArrow()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServicesActivity.class), "tvHeaderText", "getTvHeaderText()Landroid/widget/TextView;"))};

    public static final Companion Companion = new Companion(null);
    /**
     * True while the arrow has been rotated to -180 degrees, meaning the pull is past the release
     * threshold.
     */
    private boolean headerFlipped;
    /**
     * Each Lazy runs its creator once, on the first getValue, and returns the same view
     * afterwards.
     */
    private final Lazy headerViewLazy = LazyKt.lazy(new HeaderViewCreator());
    private final Lazy arrowImageLazy = LazyKt.lazy(new ArrowImageLookup());
    private final Lazy headerTextLazy = LazyKt.lazy(new HeaderTextLookup());

    private HashMap _$_findViewCache;

    @Inject
    public DialogFactory dialogManager;

    @Inject
    public HistoryPresenter presenter;

    @Inject
    public RentalHistoryAdapter servicesAdapter;

    // Gives the lazy lookups access to the header view
    public static final View getHeaderViewOf(ServicesActivity servicesActivity) {
        return servicesActivity.getHeaderView();
    }

    /**
     * Inflates the header with bs_scroller as parent for layout params but without attaching it.
     * setHeaderView attaches it in setupToolbar.
     */
    private final class HeaderViewCreator extends Lambda implements Function0 {
        @Override
        public final View invoke() {
            return ServicesActivity.this.getLayoutInflater().inflate(R.layout.bounce_header_view,
                    (BounceScroller) ServicesActivity.this._$_findCachedViewById(R.id.bs_scroller), false);
        }

        HeaderViewCreator() {
            super(0);
        }
    }

    /**
     * The arrow lookup goes through getHeaderViewOf, so the header is inflated first if it has not
     * been yet.
     */
    private final class ArrowImageLookup extends Lambda implements Function0 {
        @Override
        public final ImageView invoke() {
            return (ImageView) ServicesActivity.getHeaderViewOf(ServicesActivity.this).findViewById(R.id.iv_header_arrow);
        }

        ArrowImageLookup() {
            super(0);
        }
    }

    private final class HeaderTextLookup extends Lambda implements Function0 {
        @Override
        public final TextView invoke() {
            return (TextView) ServicesActivity.getHeaderViewOf(ServicesActivity.this).findViewById(R.id.tv_header_text);
        }

        HeaderTextLookup() {
            super(0);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The listener is set before the views are built. Data reaches them only after register()
        // in onResume.
        presenter.setListener(this);
        // This also configures the list and the scroller, because setupToolbar ends by calling
        // setupRecyclerView and setting up bs_scroller.
        setupToolbar();
        presenter.hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is tied to the visible period. onPause undoes it before super.onPause.
        presenter.register();
    }

    @Override
    protected void onPause() {
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops this view from the presenter before the activity is destroyed.
        presenter.clearListener();
        super.onDestroy();
    }

    private final void setupToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayShowTitleEnabled(false);
        }
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_toolbar_title);
        typefaceTextView.setText(getString(R.string.my_bookings));
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ServicesActivity.this.finish();
            }
        });
        // The adapter must be attached before any showRentals call, because showRentals updates
        // the same servicesAdapter.
        setupRecyclerView();
        ((BounceScroller) _$_findCachedViewById(R.id.bs_scroller)).setPullToRefreshEnabled(true);
        BounceScroller bounceScroller = (BounceScroller) _$_findCachedViewById(R.id.bs_scroller);
        // This first getHeaderView call triggers the lazy inflation, which is why bs_scroller must
        // already be in the layout.
        bounceScroller.setHeaderView(getHeaderView());
        ((BounceScroller) _$_findCachedViewById(R.id.bs_scroller)).setBounceListener(this);
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Context context = recyclerView.getContext();
        // Orientation 1 is RecyclerView's vertical layout, and false means items are not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        Context context2 = recyclerView.getContext();
        recyclerView.addItemDecoration(new DividerItemDecoration(context2));
        // This tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.servicesAdapter);
    }

    @Override
    public void showRentals(List<ServiceRecord> currentServices, List<Booking> items) {
        // Both views are switched whenever data arrives, including empty lists.
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_empty_view);
        linearLayout.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter receives both the service records and the bookings in one call, and the list
        // is redrawn afterwards.
        this.servicesAdapter.updateItems(currentServices, items);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).invalidate();
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        // Only the empty view changes here. The list keeps whatever visibility showRentals gave
        // it.
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_empty_view);
        linearLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSessionExpired() {
        // Closes this screen and opens the splash screen in its place.
        finish();
        startActivity(SplashActivity.Companion.createIntent(this));
    }

    @Override
    public void showRental(ServiceRecord pendingService) {
        // Opens the status screen for the given record. showActiveRental instead opens feedback
        // for the record.
        startActivity(StatusActivity.createIntent(this, pendingService));
    }

    @Override
    public void showActiveRental(ServiceRecord pendingService) {
        startActivity(FeedbackActivity.createIntent(this, pendingService));
    }

    @Override
    public void showError(String message) {
        // Shows a dialog with the caller's message. showGenericError uses the same dialog with a
        // fixed message, and showConnectionError only shows a toast.
        this.dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message,
                getString(R.string.ok), null);
    }

    @Override
    public void showConnectionError(String description) {
        showToast(description);
    }

    @Override
    public void showGenericError() {
        this.dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic),
                getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
    }

    @Override
    public void onNotificationStart() {
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pb_pull_to_refresh);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the scroller's refresh before hiding the spinner that STATE_WAITING showed.
     */
    @Override
    public void onNotificationStop() {
        ((BounceScroller) _$_findCachedViewById(R.id.bs_scroller)).finishRefresh();
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pb_pull_to_refresh);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPullStateChanged(boolean atTop, BounceScroller.BounceState bounceState) {
        // Decides the header state only from bounceState. atTop has no effect here, and states not
        // listed do nothing.
        switch (bounceState) {
            // The waiting state is reached after the user releases past the threshold. It swaps
            // the arrow and text for the spinner and starts the refresh.
            case STATE_WAITING:
                AppLog.debug("Pull2Refresh", "STATE_WAITING");
                ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pb_pull_to_refresh);
                progressBar.setVisibility(View.VISIBLE);
                TextView tvHeaderText = getTvHeaderText();
                tvHeaderText.setVisibility(View.GONE);
                ImageView ivHeaderArrow = getIvHeaderArrow();
                ivHeaderArrow.setVisibility(View.GONE);
                // This is the only state that asks the presenter for new data.
                presenter.refresh();
                return;
            case STATE_SHOW:
                AppLog.debug("Pull2Refresh", "STATE_SHOW");
                ProgressBar progressBar2 = (ProgressBar) _$_findCachedViewById(R.id.pb_pull_to_refresh);
                progressBar2.setVisibility(View.GONE);
                TextView tvHeaderText2 = getTvHeaderText();
                tvHeaderText2.setVisibility(View.VISIBLE);
                ImageView ivHeaderArrow2 = getIvHeaderArrow();
                ivHeaderArrow2.setVisibility(View.VISIBLE);
                return;
            // The arrow and text become visible, and the spinner keeps its current visibility.
            case STATE_OVER:
                AppLog.debug("Pull2Refresh", "STATE_OVER");
                TextView tvHeaderText3 = getTvHeaderText();
                tvHeaderText3.setVisibility(View.VISIBLE);
                ImageView ivHeaderArrow3 = getIvHeaderArrow();
                ivHeaderArrow3.setVisibility(View.VISIBLE);
                return;
            // Hides the spinner, text and arrow all at once.
            case STATE_FIT_CONTENT:
                AppLog.debug("Pull2Refresh", "STATE_FIT_CONTENT");
                ProgressBar progressBar3 = (ProgressBar) _$_findCachedViewById(R.id.pb_pull_to_refresh);
                progressBar3.setVisibility(View.GONE);
                TextView tvHeaderText4 = getTvHeaderText();
                tvHeaderText4.setVisibility(View.GONE);
                ImageView ivHeaderArrow4 = getIvHeaderArrow();
                ivHeaderArrow4.setVisibility(View.GONE);
                return;
            // Only shows the spinner, leaving the text and arrow as they were.
            case STATE_FIT_EXTRAS:
                AppLog.debug("Pull2Refresh", "STATE_FIT_EXTRAS");
                ProgressBar progressBar4 = (ProgressBar) _$_findCachedViewById(R.id.pb_pull_to_refresh);
                progressBar4.setVisibility(View.VISIBLE);
                return;
            default:
                break;
        }
    }

    @Override
    public void onPullOffset(boolean atTop, int offset) {
        // getDimensionPixelOffset truncates the dimension to whole pixels. With a threshold of 120
        // px, a pull of 130 at the top takes this branch, and a pull of 80 takes the one below.
        if (atTop && offset >= getResources().getDimensionPixelOffset(R.dimen.bounce_max_y)) {
            TextView tvHeaderText = getTvHeaderText();
            tvHeaderText.setText(getString(R.string.release_to_refresh));
            // The animator is built on every call but started only on the first offset past the
            // threshold. At 130 the arrow turns from 0 to -180 and headerFlipped becomes true, so
            // a later 140 only resets the text.
            ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(getIvHeaderArrow(), "rotation", 0.0f, -180.0f);
            rotationAnim.setDuration(250L);
            if (!this.headerFlipped) {
                this.headerFlipped = true;
                rotationAnim.start();
            }
        } else if (atTop) {
            TextView tvHeaderText2 = getTvHeaderText();
            tvHeaderText2.setText(getString(R.string.pull_to_refresh));
            // This reverses the earlier rotation only when the pull drops back below the threshold
            // after a flip, for example from 130 back to 80.
            ObjectAnimator rotationAnim2 = ObjectAnimator.ofFloat(getIvHeaderArrow(), "rotation", -180.0f, 0.0f);
            rotationAnim2.setDuration(250L);
            if (this.headerFlipped) {
                this.headerFlipped = false;
                rotationAnim2.start();
            }
        }
    }

    /**
     * The property entry is read, but the value comes from the Lazy alone.
     */
    private final View getHeaderView() {
        Lazy lazy = this.headerViewLazy;
        KProperty property = $$delegatedProperties[0];
        return (View) lazy.getValue();
    }

    private final ImageView getIvHeaderArrow() {
        Lazy lazy = this.arrowImageLazy;
        KProperty property = $$delegatedProperties[1];
        return (ImageView) lazy.getValue();
    }

    private final TextView getTvHeaderText() {
        Lazy lazy = this.headerTextLazy;
        KProperty property = $$delegatedProperties[2];
        return (TextView) lazy.getValue();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_services;
    }

    /**
     * Same memoizing lookup as in WebViewActivity: the first call per id searches the layout and
     * stores the result, including a null result.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * This intent carries no extras. The screen gets its data from the presenter.
         */
        public final Intent createIntent(Activity activity) {
            return new Intent(activity, ServicesActivity.class);
        }
    }
}
