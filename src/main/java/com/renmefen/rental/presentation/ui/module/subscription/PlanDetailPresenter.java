/*
 * Drives the subscription plan detail screen. It remembers a plan id, fetches that plan through
 * GetPlanDetails when the view registers, and pushes the plan, the sale price or an error to the
 * attached PlanDetailView. Every view call first reads getListener() and is skipped when that
 * returns null, so results that arrive after the view detaches are not shown. The loaded plan is
 * kept in subscription and reused by notifyPlanChanged and onTermsClicked, which do nothing until
 * a fetch has succeeded. The loading state is driven through dispatchStart and dispatchStop, and
 * analytics events go out when details are shown and when the terms are opened.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.entity.SubscriptionPlan;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase2.GetPlanDetails;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlanDetailPresenter extends NotificationBroadcaster<PlanDetailPresenter.PlanDetailView> {
    /**
     * Used only to resolve string resources for the rate-limit and connection error messages.
     */
    private final Application application;
    private final AnalyticsTracker firebaseAnalyticsManager;
    private final GetPlanDetails getSubscriptionPlanDetail;
    private final ActivityTracker navigationManager;
    /**
     * Set by loadPlan and read by register; it stays null until a non-null id arrives, and a later
     * null id keeps the previous one.
     */
    private String planId;
    private final RentalManager rentalManager;
    private final SessionManager sessionManager;
    /**
     * Last plan delivered by the use case; null until the first successful fetch.
     */
    private SubscriptionPlan subscription;
    private boolean subscriptionLoaded;

    @Inject
    public PlanDetailPresenter(@NotNull Application application, @NotNull GetPlanDetails getSubscriptionPlanDetail, @NotNull SessionManager sessionManager, @NotNull RentalManager rentalManager, @NotNull ActivityTracker navigationManager, @NotNull AnalyticsTracker firebaseAnalyticsManager) {
        super(application);
        this.application = application;
        this.getSubscriptionPlanDetail = getSubscriptionPlanDetail;
        this.sessionManager = sessionManager;
        this.rentalManager = rentalManager;
        this.navigationManager = navigationManager;
        this.firebaseAnalyticsManager = firebaseAnalyticsManager;
    }

    /**
     * Only records the id and updates the view; the fetch itself starts in register, so call this
     * before register for the plan to load. The view is told that loading started and that
     * selection is off even when id is null.
     */
    public final void loadPlan(@Nullable String id) {
        PlanDetailView listener = (PlanDetailView) getListener();
        if (listener != null) {
            listener.onNotificationStart();
        }
        if (id != null) {
            this.planId = id;
            Unit unit = Unit.INSTANCE;
        }
        listener = (PlanDetailView) getListener();
        if (listener != null) {
            listener.onSelectableChanged(false);
        }
    }

    @Override
    public void register() {
        super.register();
        // Fetches only when loadPlan stored an id; registering with no id shows nothing.
        String it = this.planId;
        if (it != null) {
            fetchPlan(it);
        }
    }

    @Override
    public void clearListener() {
        // Before detaching, clears the navigation checkpoint and empties the list returned by
        // RentalManager.getUsers(), the same accessor UserFormPresenter adds to and removes from.
        this.navigationManager.clearCheckpoint();
        this.rentalManager.getUsers().clear();
        super.clearListener();
    }

    private final void fetchPlan(String id) {
        // Paired with dispatchStop in showSubscriptionDetails and in the error callback below.
        dispatchStart();
        // The use case receives the id and a block that attaches exactly one success handler and
        // one error handler to its callback object.
        this.getSubscriptionPlanDetail.invoke(id, new Function1<AsyncUseCase<SubscriptionPlan>, Unit>() {
            @Override
            public Unit invoke(AsyncUseCase<SubscriptionPlan> callbacks) {
                callbacks.onSuccess(new Function1<SubscriptionPlan, Unit>() {
                    @Override
                    public Unit invoke(SubscriptionPlan plan) {
                        subscription = plan;
                        subscriptionLoaded = true;
                        // The plan is stored either way, but details are pushed only while a view
                        // is attached; a later notifyPlanChanged can still use the stored plan.
                        if ((PlanDetailView) getListener() != null) {
                            showSubscriptionDetails();
                        }
                        return Unit.INSTANCE;
                    }
                });
                callbacks.onError(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable error) {
                        // Stops the loading state before any branch, so every error type ends it.
                        dispatchStop();
                        PlanDetailView listener = (PlanDetailView) getListener();
                        if (listener != null) {
                            // Types are tested in order and the first match wins; anything
                            // unmatched falls through to showUnexpectedError. A NetworkException
                            // with a null message is shown as an empty string.
                            if (error instanceof NetworkException) {
                                String message = error.getMessage();
                                listener.showError(message == null ? "" : message);
                            } else if (error instanceof RateLimitException) {
                                listener.showError(application.getString(R.string.RateLimitError));
                            } else if (error instanceof ConnectException) {
                                // Server connection failures and unresolved hosts both show a
                                // dialog and then close the screen, unlike the two cases above,
                                // which leave it open.
                                listener.showErrorDialog(application.getString(R.string.server_connection_error));
                                // The listener is read again, so closeScreen reaches whichever
                                // view is attached after the dialog call, or none at all.
                                PlanDetailView current = (PlanDetailView) getListener();
                                if (current != null) {
                                    current.closeScreen();
                                }
                            } else if (error instanceof UnknownHostException) {
                                listener.showErrorDialog(application.getString(R.string.error_connection_description));
                                PlanDetailView current = (PlanDetailView) getListener();
                                if (current != null) {
                                    current.closeScreen();
                                }
                            } else {
                                listener.showUnexpectedError();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    private final void showSubscriptionDetails() {
        // Ends the loading state that fetchPlan started.
        dispatchStop();
        SubscriptionPlan it = this.subscription;
        if (it != null) {
            PlanDetailView listener = (PlanDetailView) getListener();
            if (listener != null) {
                listener.showPlan(it);
            }
            Vehicle vehicle = it.getVehicleType();
            if (vehicle != null) {
                // The analytics label joins brand and model with one space, e.g. brand Alpha and
                // model Z1 give "Alpha Z1", and it is sent with the plan's subscription type; it
                // is skipped when the plan has no vehicle type.
                AnalyticsTracker firebaseAnalyticsManager = this.firebaseAnalyticsManager;
                StringBuilder sb = new StringBuilder();
                sb.append(vehicle.getBrand());
                sb.append(' ');
                sb.append(vehicle.getModel());
                firebaseAnalyticsManager.trackViewDetail(sb.toString(), it.getSubscriptionType());
            }
            // The sale price shows only when the plan is on sale and has a price; any other case
            // hides it, so a sale label from an earlier plan does not linger.
            if (it.isOnSale() && it.getSalePrice() != null) {
                PlanDetailView listener2 = (PlanDetailView) getListener();
                if (listener2 != null) {
                    listener2.showSalesPrice(it.getSaleText(), it.getSalePrice().doubleValue());
                }
            } else {
                PlanDetailView listener3 = (PlanDetailView) getListener();
                if (listener3 != null) {
                    listener3.hideSalesPrice();
                }
            }
        }
    }

    /**
     * No-op until a plan has loaded, or when no view is attached.
     */
    public final void notifyPlanChanged() {
        SubscriptionPlan it = this.subscription;
        if (it != null) {
            PlanDetailView listener = (PlanDetailView) getListener();
            if (listener != null) {
                listener.onPlanChanged(it);
            }
        }
    }

    public final void onTermsClicked() {
        SubscriptionPlan plan = this.subscription;
        if (plan != null) {
            String termsAndConditionsUrl = plan.getTermsAndConditionsUrl();
            // A null terms URL skips the view call, but the analytics event below still fires when
            // the plan has a vehicle type.
            if (termsAndConditionsUrl != null) {
                PlanDetailView listener = (PlanDetailView) getListener();
                if (listener != null) {
                    listener.showTermsAndConditions(termsAndConditionsUrl);
                }
            }
            Vehicle vehicle = plan.getVehicleType();
            if (vehicle != null) {
                this.firebaseAnalyticsManager.trackViewTerms(vehicle.getId(), vehicle.getBrand(), vehicle.getModel(), plan.getSubscriptionType());
            }
        }
    }

    /**
     * Returns Unit.INSTANCE when a view was asked to close and null when none is attached, which
     * lets callers tell the two cases apart.
     */
    @Nullable
    public final Unit onCloseClicked() {
        PlanDetailView listener = (PlanDetailView) getListener();
        Unit unit = null;
        if (listener != null) {
            listener.closeScreen();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * Callbacks the detail screen implements; the presenter calls them on whatever listener is
     * attached at that moment.
     */
    public interface PlanDetailView extends NotificationBroadcaster.NotificationCallback {
        void closeScreen();

        void hideSalesPrice();

        void onPlanChanged(@NotNull SubscriptionPlan subscriptionPlan);

        void onSelectableChanged(boolean selectable);

        void showError(@NotNull String message);

        void showErrorDialog(@NotNull String message);

        void showPlan(@NotNull SubscriptionPlan subscriptionPlan);

        void showSalesPrice(@NotNull String text, double price);

        void showTermsAndConditions(@NotNull String url);

        void showUnexpectedError();
    }
}
