/*
 * Drives a subscription checkout screen for one plan and pushes every result to a SubscriptionView
 * listener. The chosen plan, the selected add-ons, the city and the commitment toggle are kept as
 * shared fields. Use cases are asked in turn for add-on options, the wallet card, a price
 * calculation and finally the subscription itself. setSubscriptionPlan must receive a non-null
 * plan before register, because most of the refresh steps that register runs read subscriptionPlan
 * and throw while it is unset. User choices change the fields and then rerun the checkout
 * calculation, and onSubscribeClicked later sends the last successful result along. Callbacks
 * update stored state first and skip only the view calls when no listener is attached.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;
import android.os.Bundle;

import com.renmefen.bipi.R;
import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.City;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.PlanAddon;
import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.entity.SubscriptionCheckout;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.entity.Wallet;
import com.renmefen.rental.domain.exception.AlreadySubscribedException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.exception.SubscriptionplanNotAvailableException;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.detail.CalculateSubscriptionCheckoutUseCase;
import com.renmefen.rental.domain.usecase2.CreateSubscription;
import com.renmefen.rental.domain.usecase2.PlanChargeGroups;
import com.renmefen.rental.domain.usecase2.SubscriptionListUseCase;
import com.renmefen.rental.domain.update.SetFlagUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter bound to one SubscriptionView through the inherited listener. getListener may return
 * null at any call, so each method checks it before every view call.
 */
public final class SubscriptionPresenter extends NotificationBroadcaster<SubscriptionPresenter.SubscriptionView> {
    /**
     * Set after the first view-item analytics event, so trackCheckoutAnalytics reports each
     * presenter instance at most once even though the checkout is recalculated on every selection.
     */
    private boolean analyticsSent;
    /**
     * City picked through setCity and null until then. onSubscribeClicked treats a city whose key
     * is "none" the same as no city.
     */
    private City selectedCity;
    private final Application application;
    /**
     * Every reader throws an uninitialized-property exception while this is null. It must be set
     * by setSubscriptionPlan before register or before any public action that reads it.
     */
    private SpecificPlan subscriptionPlan;
    /**
     * Add-on options grouped under the keys DAYS, DELIVERIES, MILEAGE and COMMITMENT, as returned
     * by the add-on use case. It stays null until that call succeeds, and until then the section
     * methods below return null.
     */
    private Map<String, ? extends List<PlanAddon>> addonOptions;
    /**
     * The add-on the user picked in each group. Each stays null until its on...AddonSelected
     * handler runs, because loadPlanAddons only displays the preselected option and does not store
     * it here. Null entries are skipped when checkout ids and subscription add-on lists are built.
     */
    private PlanAddon daysAddon;
    private PlanAddon deliveriesAddon;
    private PlanAddon mileageAddon;
    private PlanAddon commitmentAddon;
    /**
     * Starts false, is flipped by toggleCommitment and is sent as the second checkout parameter.
     */
    private boolean includeCommitment;
    /**
     * Last successful checkout calculation. It stays null until a calculation succeeds, and
     * createSubscription passes whatever it holds at that moment.
     */
    private SubscriptionCheckout checkoutResult;
    /**
     * Remote-config flag read on first access and then cached by Kotlin's lazy for this
     * presenter's lifetime. Later changes to the config therefore do not affect this instance.
     */
    private final Lazy<Boolean> featureCommitmentEnabledLazy;
    private final RentalManager rentalManager;
    private final SessionManager sessionManager;
    private final SetFlagUseCase getUserWallet;
    private final CreateSubscription subscribeToPlan;
    private final RemoteConfig remoteConfigManager;
    private final ActivityTracker navigationManager;
    private final PlanChargeGroups getPlanAddons;
    private final SubscriptionListUseCase getCities;
    private final CalculateSubscriptionCheckoutUseCase calculateCheckout;
    private final AnalyticsTracker analyticsManager;

    /**
     * Built by dependency injection. The constructor only stores collaborators and defers the
     * feature-flag read until first use.
     */
    @Inject

    public SubscriptionPresenter(Application application, RentalManager rentalManager, SessionManager sessionManager, SetFlagUseCase getUserWallet, CreateSubscription subscribeToPlan, RemoteConfig remoteConfigManager, ActivityTracker navigationManager, PlanChargeGroups getPlanAddons, SubscriptionListUseCase getCities, CalculateSubscriptionCheckoutUseCase calculateSubscriptionCheckout, AnalyticsTracker analyticsManager) {
        super(application);
        this.application = application;
        this.rentalManager = rentalManager;
        this.sessionManager = sessionManager;
        this.getUserWallet = getUserWallet;
        this.subscribeToPlan = subscribeToPlan;
        this.remoteConfigManager = remoteConfigManager;
        this.navigationManager = navigationManager;
        this.getPlanAddons = getPlanAddons;
        this.getCities = getCities;
        this.calculateCheckout = calculateSubscriptionCheckout;
        this.analyticsManager = analyticsManager;
        this.featureCommitmentEnabledLazy = LazyKt.lazy(() -> this.remoteConfigManager.getBoolean("featureCommitmentAddon"));
    }

    /**
     * Delegates to the session manager on each call. The presenter keeps no copy of the user, so
     * callers see whatever the manager currently returns.
     */
    public final UserAccount getSessionUser() {
        return this.sessionManager.getUser();
    }

    /**
     * Runs when the view attaches. It starts the async card lookup and checkout calculation and
     * paints the other sections at once. It requires subscriptionPlan to be set, because
     * updatePlanTypeViews, recalculateCheckout, updateCityRequirement, updateCommitmentPrice and
     * updateCommitmentVisibility throw otherwise. Add-ons are loaded by setSubscriptionPlan, not
     * here.
     */
    @Override // com.renmefen.rental.presentation.ui.NotificationBroadcaster
    public void register() {
        super.register();
        // bindSubscriptionCard below shows whatever pickup location is already stored. If the
        // wallet lookup stores a card afterwards, its own callback shows that card.
        loadSubscriptionCards();
        bindSubscriptionCard();
        updateVerificationState();
        showUserProfile();
        updatePlanTypeViews();
        // The first calculation uses the starting state: no add-on selected and includeCommitment
        // false.
        recalculateCheckout();
        updateCityRequirement();
        updateCommitmentPrice();
        updateCommitmentVisibility();
        dispatchAddonVisibility();
    }

    /**
     * On detach, clears the scheduled date, the pickup location held by the rental manager and the
     * navigation checkpoint before the parent detaches. Because loadSubscriptionCards stores a
     * card only while no pickup location exists, clearing it lets a later visit pick the wallet
     * card again.
     */
    @Override // com.renmefen.rental.presentation.ui.NotificationBroadcaster
    public void clearListener() {
        this.rentalManager.setScheduledDate(null);
        this.rentalManager.setPickupLocation(null);
        this.navigationManager.clearCheckpoint();
        super.clearListener();
    }

    /**
     * Shows the session user or the no-account state. With no listener nothing happens.
     */
    private final void showUserProfile() {
        UserAccount sessionUser = this.sessionManager.getUser();
        if (sessionUser == null) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                listener.showNoUserAccount();
            }
        } else {
            SubscriptionView listener2 = getListener();
            if (listener2 != null) {
                listener2.showUserAccount(sessionUser);
            }
        }
    }

    /**
     * A non-shareable plan hides the commitment section. A shareable plan shows it only when the
     * rental manager holds at least one user, since the XOR with true negates isEmpty. Returns
     * Unit when a listener received the call, else null.
     */
    private final Unit updateCommitmentVisibility() {
        SpecificPlan specificPlan = this.subscriptionPlan;
        if (specificPlan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
        }
        if (!specificPlan.isShareable()) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                listener.hideCommitmentSection();
                return Unit.INSTANCE;
            }
            return null;
        }
        SubscriptionView listener2 = getListener();
        if (listener2 != null) {
            listener2.setCommitmentVisible(rentalManager.getUsers().isEmpty() ^ true);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * A null plan leaves the previous plan and add-ons untouched but still starts the city load
     * and clears the loading state. With a plan, the add-on request and the screen-view analytics
     * event fire before the city load.
     */
    public final void setSubscriptionPlan(SpecificPlan plan) {
        if (plan != null) {
            this.subscriptionPlan = plan;
            loadPlanAddons(plan);
            logSubscriptionView(plan);
        }
        loadCities();
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.setLoading(false);
        }
    }

    /**
     * Shows or hides the commitment add-on picker from the remote flag alone; the plan is not
     * consulted here.
     */
    private final void dispatchAddonVisibility() {
        if (isFeatureCommitmentEnabled()) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                listener.showCommitmentAddon();
                return;
            }
            return;
        }
        SubscriptionView listener2 = getListener();
        if (listener2 != null) {
            listener2.hideCommitmentAddon();
        }
    }

    private final boolean isFeatureCommitmentEnabled() {
        Lazy<Boolean> lazyValue = this.featureCommitmentEnabledLazy;
        return lazyValue.getValue().booleanValue();
    }

    /**
     * Any subscription type other than PARTIAL, including null, takes the full-month branch.
     */
    private final void updatePlanTypeViews() {
        SpecificPlan specificPlan = this.subscriptionPlan;
        if (specificPlan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
        }
        if (Intrinsics.areEqual("PARTIAL", (Object) specificPlan.getSubscriptionType())) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                listener.showPartial();
            }
            SubscriptionView listener2 = getListener();
            if (listener2 != null) {
                listener2.showPartialExtra();
                return;
            }
            return;
        }
        SubscriptionView listener3 = getListener();
        if (listener3 != null) {
            listener3.showFullMonth();
        }
        SubscriptionView listener4 = getListener();
        if (listener4 != null) {
            listener4.hidePartialViews();
        }
    }

    /**
     * Requests the add-on groups for the plan. On success each of the four groups is handled the
     * same way: a missing key counts as an empty list and is skipped. Otherwise the group list and
     * its preselected option go to the view, followed by that option's count and price. A group
     * with no preselected option gets no view calls.
     */
    private final void loadPlanAddons(final SpecificPlan plan) {
        this.getPlanAddons.invoke(plan, receiver -> {
            receiver.onSuccess(addons -> {
                // Stored before the listener check, so the section methods work even if no view
                // was attached. This replaces any earlier map, and the selected add-on fields are
                // not reset.
                this.addonOptions = addons;
                SubscriptionView listener = getListener();
                if (listener != null) {
                    listener.setContentVisible(true);
                    // The preselected option of each group is the one with an empty id
                    List<PlanAddon> days = addons.get("DAYS");
                    if (days == null) {
                        days = CollectionsKt.emptyList();
                    }
                    if (!days.isEmpty()) {
                        PlanAddon selectedDays = null;
                        // The loop stops at the first match, so if several options qualify only
                        // the earliest is shown as selected.
                        for (PlanAddon addon : days) {
                            if (addon.getAddonId().length() == 0) {
                                selectedDays = addon;
                                break;
                            }
                        }
                        if (selectedDays != null) {
                            listener.showDaySelection(days, selectedDays);
                            // This count and price feed the summary line. onDaysAddonSelected
                            // sends the same pair again when the user changes the choice.
                            listener.showDaysSelection(selectedDays.getCount(), selectedDays.getPrice());
                        }
                    }
                    List<PlanAddon> deliveries = addons.get("DELIVERIES");
                    if (deliveries == null) {
                        deliveries = CollectionsKt.emptyList();
                    }
                    if (!deliveries.isEmpty()) {
                        PlanAddon selectedDeliveries = null;
                        for (PlanAddon addon : deliveries) {
                            if (addon.getAddonId().length() == 0) {
                                selectedDeliveries = addon;
                                break;
                            }
                        }
                        if (selectedDeliveries != null) {
                            listener.showDeliverySelection(deliveries, selectedDeliveries);
                            listener.showDeliveriesSelection(selectedDeliveries.getCount(), selectedDeliveries.getPrice());
                        }
                    }
                    List<PlanAddon> mileage = addons.get("MILEAGE");
                    if (mileage == null) {
                        mileage = CollectionsKt.emptyList();
                    }
                    if (!mileage.isEmpty()) {
                        PlanAddon selectedMileage = null;
                        for (PlanAddon addon : mileage) {
                            if (addon.getAddonId().length() == 0) {
                                selectedMileage = addon;
                                break;
                            }
                        }
                        if (selectedMileage != null) {
                            listener.showMileageSelected(mileage, selectedMileage);
                            listener.showMileageSelection(selectedMileage.getCount(), selectedMileage.getPrice());
                        }
                    }
                    List<PlanAddon> commitments = addons.get("COMMITMENT");
                    if (commitments == null) {
                        commitments = CollectionsKt.emptyList();
                    }
                    if (!commitments.isEmpty()) {
                        PlanAddon selectedCommitment = null;
                        for (PlanAddon addon : commitments) {
                            if (addon.getAddonId().length() == 0) {
                                selectedCommitment = addon;
                                break;
                            }
                        }
                        if (selectedCommitment != null) {
                            listener.showCommitmentSelected(commitments, selectedCommitment);
                            listener.showCommitmentAmount(selectedCommitment.getCount(), selectedCommitment.getPrice());
                        }
                    }
                }
                return Unit.INSTANCE;
            });
            // On failure an error is shown
            receiver.onError(error -> {
                SubscriptionView listener = getListener();
                if (listener != null) {
                    // addonOptions keeps its previous value here, so the section pickers show
                    // older options or return null.
                    listener.showError(this.application.getString(R.string.error_generic));
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Builds a four-item parameter list in fixed positions: plan id, commitment flag, ids of the
     * selected add-ons, then the rental manager's users. Example: daysAddon with id d7,
     * mileageAddon with id m2, the other two null and includeCommitment true gives [planId, true,
     * [d7, m2], users]. The start dispatch here is matched by a stop in both callbacks.
     */
    private final void recalculateCheckout() {
        dispatchStart();
        Object[] params = new Object[4];
        SpecificPlan specificPlan = this.subscriptionPlan;
        if (specificPlan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
        }
        params[0] = specificPlan.getPlanId();
        params[1] = this.includeCommitment;
        // Always four slots in days, deliveries, mileage, commitment order. The loop below drops
        // unselected slots and add-ons with a null id, so the id list keeps that order.
        Iterable<PlanAddon> iterable = CollectionsKt.listOf(this.daysAddon, this.deliveriesAddon, this.mileageAddon, this.commitmentAddon);
        Collection<String> arrayList = new ArrayList<>();
        for (PlanAddon planAddon : iterable) {
            String addonId = planAddon != null ? planAddon.getAddonId() : null;
            if (addonId != null) {
                arrayList.add(addonId);
            }
        }
        params[2] = (List<String>) arrayList;
        params[3] = this.rentalManager.getUsers();
        List<Object> checkoutParams = CollectionsKt.listOf(params);
        this.calculateCheckout.execute(checkoutParams, receiver -> {
            // The result is stored before the listener check, so a later subscription uses the
            // newest calculation even when no view was attached to show it.
            receiver.onSuccess(result -> {
                dispatchStop();
                this.checkoutResult = result;
                SubscriptionView listener = getListener();
                if (listener != null) {
                    SpecificPlan plan = this.subscriptionPlan;
                    if (plan == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
                    }
                    // true marks the breakdown as loaded again after toggleCommitment showed it
                    // with false.
                    listener.showPriceBreakdown(true, plan.getExcessAmountReduced());
                    SpecificPlan checkoutPlan = this.subscriptionPlan;
                    if (checkoutPlan == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
                    }
                    listener.showCheckoutSummary(checkoutPlan, result);
                    // Analytics run only after a success and only while a view is attached.
                    // trackCheckoutAnalytics itself limits this to one event.
                    trackCheckoutAnalytics(result);
                }
                return Unit.INSTANCE;
            });
            // The breakdown is restored on failure as well. The error is then mapped by type:
            // NetworkException shows its own message, or an empty string when it has none.
            // RateLimitException shows a rate-limit text, ConnectException and
            // UnknownHostException show two different connection texts, and anything else shows
            // the generic error.
            receiver.onError(error -> {
                dispatchStop();
                SubscriptionView listener = getListener();
                if (listener != null) {
                    SpecificPlan plan = this.subscriptionPlan;
                    if (plan == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
                    }
                    listener.showPriceBreakdown(true, plan.getExcessAmountReduced());
                    if (error instanceof NetworkException) {
                        String message = error.getMessage();
                        listener.showMessage(message == null ? "" : message);
                    } else if (error instanceof RateLimitException) {
                        listener.showMessage(this.application.getString(R.string.RateLimitError));
                    } else if (error instanceof ConnectException) {
                        listener.showConnectionError(this.application.getString(R.string.server_connection_error));
                    } else if (error instanceof UnknownHostException) {
                        listener.showConnectionError(this.application.getString(R.string.error_connection_description));
                    } else {
                        listener.showGenericError();
                    }
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends one view-item event per presenter instance; later calls see analyticsSent set and do
     * nothing. Add-on prices come from the second value of each pair in the checkout's add-on map.
     * For example, an entry DELIVERIES -> (2.0, 15.0) sends 15.0, while a missing map or key sends
     * null.
     */
    private final void trackCheckoutAnalytics(SubscriptionCheckout result) {
        Pair<Double, Double> deliveriesPair;
        SpecificPlan specificPlan2 = this.subscriptionPlan;
        if (specificPlan2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
        }
        Double commitmentPrice = null;
        SpecificPlan specificPlan3 = !this.analyticsSent ? specificPlan2 : null;
        if (specificPlan3 != null) {
            AnalyticsTracker analyticsTracker = this.analyticsManager;
            String planId = specificPlan3.getPlanId();
            String mainVehicle = specificPlan3.getMainVehicle();
            String category = specificPlan3.getCategory();
            Double price = specificPlan3.getPrice();
            Map<String, Pair<Double, Double>> addons = result.getAddons();
            Double deliveriesPrice = (addons == null || (deliveriesPair = addons.get("DELIVERIES")) == null) ? null : deliveriesPair.getSecond();
            Double removeExcessPrice = result.getRemoveExcessPrice();
            Map<String, Pair<Double, Double>> addons2 = result.getAddons();
            if (addons2 != null) {
                Pair<Double, Double> commitmentPair = addons2.get("COMMITMENT");
                if (commitmentPair != null) {
                    commitmentPrice = commitmentPair.getSecond();
                }
            }
            AnalyticsTracker.trackViewItem$default(analyticsTracker, planId, mainVehicle, category, price, null, deliveriesPrice, removeExcessPrice, commitmentPrice, result.getDiscount(), "subscription", specificPlan3.getSubscriptionType(), 16, null);
            // The flag is set only after the tracking call returns. An exception thrown while
            // tracking leaves it unset, and the next successful calculation tries again.
            this.analyticsSent = true;
        }
    }

    /**
     * Passes the plan's full and reduced excess amounts to the view. It throws if no plan is set,
     * but only while a view is attached.
     */
    public final void showCostSummary() {
        SubscriptionView listener = getListener();
        if (listener != null) {
            SpecificPlan specificPlan = this.subscriptionPlan;
            if (specificPlan == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
            }
            double excessAmount = specificPlan.getExcessAmount();
            SpecificPlan specificPlan2 = this.subscriptionPlan;
            if (specificPlan2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
            }
            listener.showCostSummary(excessAmount, specificPlan2.getExcessAmountReduced());
        }
    }

    /**
     * A stored card that is inactive is treated like no card. Returns Unit when the listener got a
     * call, otherwise null; register ignores the value.
     */
    private final Unit bindSubscriptionCard() {
        Client subCard = this.rentalManager.getPickupLocation();
        if (subCard == null || !subCard.isActive()) {
            subCard = null;
        }
        if (subCard != null) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                listener.showSubscriptionCard(subCard);
                return Unit.INSTANCE;
            }
            return null;
        }
        SubscriptionView listener2 = getListener();
        if (listener2 != null) {
            listener2.showNoSubCard();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * A licence or documentation status equal to DENIED or MISSING asks for verification. Any
     * other values, including null, count as verified. With no session user the unit stays null,
     * and the fallback below shows verified as well. With no listener both branches leave unit
     * null, and the fallback also finds no listener, so nothing is shown.
     */
    private final void updateVerificationState() {
        Unit unit;
        UserAccount sessionUser = getSessionUser();
        if (sessionUser != null) {
            if (Intrinsics.areEqual("DENIED", (Object) sessionUser.getLicenseStatus()) || Intrinsics.areEqual("MISSING", (Object) sessionUser.getLicenseStatus()) || Intrinsics.areEqual("DENIED", (Object) sessionUser.getDocumentationStatus()) || Intrinsics.areEqual("MISSING", (Object) sessionUser.getDocumentationStatus())) {
                SubscriptionView listener = getListener();
                if (listener != null) {
                    listener.showVerificationRequired();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
            } else {
                SubscriptionView listener2 = getListener();
                if (listener2 != null) {
                    listener2.showVerified();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
            }
        } else {
            unit = null;
        }
        if (unit == null) {
            SubscriptionView listener3 = getListener();
            if (listener3 != null) {
                listener3.showVerified();
            }
        }
    }

    /**
     * Only FULL_MONTH plans need a valid city; PARTIAL and any other type always enable checkout.
     * setCity reruns this after each city change, and what counts as valid is decided by
     * isValidCity.
     */
    private final void updateCityRequirement() {
        SpecificPlan specificPlan = this.subscriptionPlan;
        if (specificPlan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
        }
        if (Intrinsics.areEqual("FULL_MONTH", (Object) specificPlan.getSubscriptionType()) && !CommonExtensionsKt.isValidCity(this.selectedCity)) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                listener.setCheckoutEnabled(false);
                return;
            }
            return;
        }
        SubscriptionView listener2 = getListener();
        if (listener2 != null) {
            listener2.setCheckoutEnabled(true);
        }
    }

    /**
     * When the plan allows removing the excess, the price shown is the selected commitment
     * add-on's removeExcessPrice, falling back to the plan's own. For example, an add-on value of
     * 12.5 wins over a plan value of 20.0, and with no add-on selected 20.0 is shown.
     * onCommitmentAddonSelected reruns this after storing the new add-on.
     */
    private final void updateCommitmentPrice() {
        SpecificPlan specificPlan = this.subscriptionPlan;
        if (specificPlan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
        }
        if (!specificPlan.isAllowRemoveExcess()) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                listener.hideCommitment();
                return;
            }
            return;
        }
        Double removeExcessPrice = this.commitmentAddon != null ? this.commitmentAddon.getRemoveExcessPrice() : null;
        if (removeExcessPrice == null) {
            SpecificPlan specificPlan2 = this.subscriptionPlan;
            if (specificPlan2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
            }
            removeExcessPrice = specificPlan2.getRemoveExcessPrice();
        }
        double doubleValue = removeExcessPrice.doubleValue();
        SubscriptionView listener2 = getListener();
        if (listener2 != null) {
            listener2.showCommitmentSelection(Double.valueOf(doubleValue));
        }
    }

    /**
     * Sends the user id, plan, card id, non-null selected add-ons in days, deliveries, mileage,
     * commitment order, the optional city, the rental manager's users and the last checkout result
     * to the subscription use case. checkoutResult is null if no calculation has succeeded yet.
     */
    private final void createSubscription(String userId, final SpecificPlan plan, String cardId, City city) {
        dispatchStart();
        List<PlanAddon> addons = CollectionsKt.listOfNotNull(this.daysAddon, this.deliveriesAddon, this.mileageAddon, this.commitmentAddon);
        List<UserAccount> clients = this.rentalManager.getUsers();
        this.subscribeToPlan.createSubscriptionAsync(userId, plan, cardId, addons, city, clients, this.checkoutResult, receiver -> {
            receiver.onSuccess(pendingService -> {
                dispatchStop();
                // Only full-month plans with a returned service go on to the success and result
                // calls. Partial plans, and full-month calls that return no service, show the
                // simpler created state.
                if (plan.isFullMonth() && pendingService != null) {
                    SubscriptionView listener = getListener();
                    if (listener != null) {
                        listener.showSubscriptionSuccess();
                    }
                    SubscriptionView listener2 = getListener();
                    if (listener2 != null) {
                        listener2.showSubscriptionResult(pendingService, plan.getPlanId());
                    }
                } else {
                    SubscriptionView listener = getListener();
                    if (listener != null) {
                        listener.showSubscriptionCreated();
                    }
                }
                return Unit.INSTANCE;
            });
            // Checked in order, so the two subscription-specific exceptions are matched before the
            // network and connection mapping shared with recalculateCheckout.
            receiver.onError(error -> {
                dispatchStop();
                SubscriptionView listener = getListener();
                if (listener != null) {
                    if (error instanceof AlreadySubscribedException) {
                        listener.showAlreadySubscribed();
                    } else if (error instanceof SubscriptionplanNotAvailableException) {
                        listener.showPlanNotAvailable();
                    } else if (error instanceof NetworkException) {
                        String message = error.getMessage();
                        listener.showMessage(message == null ? "" : message);
                    } else if (error instanceof RateLimitException) {
                        listener.showMessage(this.application.getString(R.string.RateLimitError));
                    } else if (error instanceof ConnectException) {
                        listener.showConnectionError(this.application.getString(R.string.server_connection_error));
                    } else if (error instanceof UnknownHostException) {
                        listener.showConnectionError(this.application.getString(R.string.error_connection_description));
                    } else {
                        listener.showGenericError();
                    }
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Skipped entirely when there is no session user, so no start or stop is dispatched then. On
     * success the wallet's default card wins; otherwise the first card of a non-empty list is
     * used, otherwise none. Example: with no default card and cards [A, B], A is picked.
     */
    private final void loadSubscriptionCards() {
        UserAccount sessionUser = getSessionUser();
        if (sessionUser != null) {
            dispatchStart();
            this.getUserWallet.execute(new UseCase.Callback2<Wallet>() {
                @Override
                public void onSuccess(Wallet result) {
                    SubscriptionPresenter.this.dispatchStop();
                    Client card = result.getDefaultCard();
                    if (card == null) {
                        List<Client> cards = result.getCards();
                        if (cards.isEmpty()) {
                            cards = null;
                        }
                        if (cards != null) {
                            card = CollectionsKt.first(cards);
                        } else {
                            card = null;
                        }
                    }
                    // A card already stored in the rental manager is never replaced, and an
                    // inactive card is never stored. In either case the view is not updated from
                    // here.
                    if (rentalManager.getPickupLocation() == null && card != null && card.isActive()) {
                        rentalManager.setPickupLocation(card);
                        SubscriptionPresenter.SubscriptionView listener = SubscriptionPresenter.this.getListener();
                        if (listener != null) {
                            listener.showSubscriptionCard(card);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    SubscriptionPresenter.this.dispatchStop();
                    SubscriptionPresenter.SubscriptionView listener = SubscriptionPresenter.this.getListener();
                    if (listener != null) {
                        String string = application.getString(R.string.error_generic);
                        listener.showError(string);
                    }
                }
            }, sessionUser.getId(), false);
        }
    }

    /**
     * Runs the city-list use case with its default arguments. Nothing in this class reads its
     * result.
     */
    private final void loadCities() {
        SubscriptionListUseCase.execute(this.getCities, null, 1, null);
    }

    /**
     * Logged-in users go to checkout and others get the login prompt. Returns null only when there
     * is neither a user nor a listener.
     */
    public final Unit onContinueClicked() {
        if (getSessionUser() != null) {
            navigateToCheckout();
            return Unit.INSTANCE;
        }
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.showLoginPrompt();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Records the checkout activity as the navigation checkpoint before asking the view to open
     * it. The checkpoint is set even when no view is attached, and clearListener clears it again.
     */
    private final void navigateToCheckout() {
        this.navigationManager.setCheckpoint(SubscriptionCheckoutActivity.class);
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.openCheckout();
        }
    }

    /**
     * Asks the attached view to open login and returns that view, or returns null when none is
     * attached.
     */
    public final SubscriptionView currentView() {
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.openLogin();
            return listener;
        }
        return null;
    }

    /**
     * The checks run in this order: no user shows the login prompt, and a licence or documentation
     * status of DENIED or MISSING shows not-allowed. With no stored pickup location the user is
     * sent to checkout first. Otherwise the subscription is created with that location's id as the
     * card id. A city keyed none is sent as null.
     */
    public final void onSubscribeClicked() {
        UserAccount sessionUser = getSessionUser();
        Unit unit = null;
        if (sessionUser != null) {
            Client pickupLocation = rentalManager.getPickupLocation();
            boolean licenseDenied = Intrinsics.areEqual((Object) sessionUser.getLicenseStatus(), (Object) "DENIED");
            boolean documentationInvalid = false;
            boolean licenseInvalid = licenseDenied || Intrinsics.areEqual((Object) sessionUser.getLicenseStatus(), (Object) "MISSING");
            if (Intrinsics.areEqual((Object) sessionUser.getDocumentationStatus(), (Object) "DENIED")
                    || Intrinsics.areEqual((Object) sessionUser.getDocumentationStatus(), (Object) "MISSING")) {
                documentationInvalid = true;
            }
            City city = this.selectedCity;
            if (city == null || Intrinsics.areEqual((Object) city.getKey(), (Object) "none")) {
                city = null;
            }
            if (!licenseInvalid && !documentationInvalid) {
                if (pickupLocation == null) {
                    navigateToCheckout();
                    unit = Unit.INSTANCE;
                } else {
                    String id = sessionUser.getId();
                    SpecificPlan specificPlan = this.subscriptionPlan;
                    if (specificPlan == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
                    }
                    String cardId = pickupLocation.getId();
                    createSubscription(id, specificPlan, cardId, city);
                    unit = Unit.INSTANCE;
                }
            } else {
                SubscriptionView listener = getListener();
                if (listener != null) {
                    listener.showNotAllowed();
                    unit = Unit.INSTANCE;
                }
            }
        }
        // unit stays null when there is no user. It also stays null when the not-allowed branch
        // found no listener; the prompt below then finds none either, so nothing is shown.
        if (unit == null) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                listener.showLoginPrompt();
            }
        }
    }

    private final void requestLogin() {
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.openLogin();
        }
    }

    public final Unit onInfoClicked() {
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.showPlanDetailsView();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Opens login only when the session has no user; z is true exactly when a user exists.
     */
    public final void onUserMissing() {
        boolean z = true;
        if (this.sessionManager.getUser() == null) {
            z = false;
        }
        if (!z) {
            requestLogin();
        }
    }

    /**
     * No user gets the login prompt, and a present user gets showProfileRequired.
     */
    public final void onUserStateChanged() {
        UserAccount sessionUser = getSessionUser();
        if (sessionUser == null) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                listener.showLoginPrompt();
            }
        } else {
            SubscriptionView listener2 = getListener();
            if (listener2 != null) {
                listener2.showProfileRequired();
            }
        }
    }

    /**
     * Always shows the profile-required state, without checking the session.
     */
    public final void onCheckoutReady() {
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.showProfileRequired();
        }
    }

    /**
     * The URL is read from remote config on every call rather than cached like the commitment
     * flag.
     */
    public final void showDisclaimer() {
        String url = this.remoteConfigManager.getString("disclaimerCheckoutUrl");
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.showDisclaimerUrl(url);
        }
    }

    /**
     * Passes the current city, which may be null before setCity runs.
     */
    public final Unit showCity() {
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.showCitySelection(selectedCity);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * The city is stored before the view update and the city-requirement check, because that check
     * reads the stored field.
     */
    public final void setCity(City city) {
        this.selectedCity = city;
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.showCitySelected(city);
        }
        updateCityRequirement();
    }

    /**
     * With a user and a view, the city picker opens; otherwise the login prompt is tried. A user
     * with no view falls through to the prompt branch, which also finds no view and returns null.
     */
    public final Unit onNext() {
        Unit unit;
        UserAccount sessionUser = getSessionUser();
        if (sessionUser != null) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                listener.showCityPicker();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit != null) {
                return unit;
            }
        }
        SubscriptionView listener2 = getListener();
        if (listener2 != null) {
            listener2.showLoginPrompt();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Logs one of two screen events keyed by plan id. Any type other than PARTIAL, including null,
     * logs the full-month event.
     */
    private final void logSubscriptionView(SpecificPlan plan) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", plan.getPlanId());
        if (Intrinsics.areEqual("PARTIAL", (Object) plan.getSubscriptionType())) {
            this.analyticsManager.logEvent("view_subs_partial_checkout", bundle);
        } else {
            this.analyticsManager.logEvent("view_subs_fullmonth_checkout", bundle);
        }
    }

    /**
     * Shows the breakdown in its not-loaded state before flipping the flag. The recalculation's
     * success or error callback shows it as loaded again.
     */
    public final void toggleCommitment() {
        SubscriptionView listener = getListener();
        if (listener != null) {
            SpecificPlan specificPlan = this.subscriptionPlan;
            if (specificPlan == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
            }
            listener.showPriceBreakdown(false, specificPlan.getExcessAmountReduced());
        }
        this.includeCommitment = !this.includeCommitment;
        recalculateCheckout();
    }

    /**
     * Returns null while addonOptions has not loaded or no view is attached. A missing DAYS group
     * is shown as an empty list.
     */
    public final Unit showDaysSection() {
        Map<String, ? extends List<PlanAddon>> options = this.addonOptions;
        if (options != null) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                List<PlanAddon> list = options.get("DAYS");
                listener.showDays(list == null ? CollectionsKt.emptyList() : list);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * Same pattern as showDaysSection for the DELIVERIES group.
     */
    public final Unit showDeliveriesSection() {
        Map<String, ? extends List<PlanAddon>> options = this.addonOptions;
        if (options != null) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                List<PlanAddon> list = options.get("DELIVERIES");
                listener.showDeliveries(list == null ? CollectionsKt.emptyList() : list);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * Same pattern as showDaysSection for the MILEAGE group.
     */
    public final Unit showMileageSection() {
        Map<String, ? extends List<PlanAddon>> options = this.addonOptions;
        if (options != null) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                List<PlanAddon> list = options.get("MILEAGE");
                listener.showMileage(list == null ? CollectionsKt.emptyList() : list);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * Same pattern as showDaysSection for the COMMITMENT group.
     */
    public final Unit showCommitmentsSection() {
        Map<String, ? extends List<PlanAddon>> options = this.addonOptions;
        if (options != null) {
            SubscriptionView listener = getListener();
            if (listener != null) {
                List<PlanAddon> list = options.get("COMMITMENT");
                listener.showCommitments(list == null ? CollectionsKt.emptyList() : list);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * Updates the summary first, then stores the choice so recalculateCheckout includes its id.
     * The deliveries and mileage handlers follow the same order.
     */
    public final void onDaysAddonSelected(PlanAddon planAddon) {
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.showDaysSelection(planAddon.getCount(), planAddon.getPrice());
        }
        this.daysAddon = planAddon;
        recalculateCheckout();
    }

    public final void onDeliveriesAddonSelected(PlanAddon planAddon) {
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.showDeliveriesSelection(planAddon.getCount(), planAddon.getPrice());
        }
        this.deliveriesAddon = planAddon;
        recalculateCheckout();
    }

    public final void onMileageAddonSelected(PlanAddon planAddon) {
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.showMileageSelection(planAddon.getCount(), planAddon.getPrice());
        }
        this.mileageAddon = planAddon;
        recalculateCheckout();
    }

    /**
     * This handler also refreshes the remove-excess price, which depends on the stored commitment
     * add-on. The field must therefore be set before updateCommitmentPrice runs, and before the
     * checkout is recalculated.
     */
    public final void onCommitmentAddonSelected(PlanAddon planAddon) {
        SubscriptionView listener = getListener();
        if (listener != null) {
            listener.showCommitmentAmount(planAddon.getCount(), planAddon.getPrice());
        }
        this.commitmentAddon = planAddon;
        updateCommitmentPrice();
        recalculateCheckout();
    }

    /**
     * Throws if no plan is set, but only while a view is attached.
     */
    public final void onPlanDetailsClicked() {
        SubscriptionView listener = getListener();
        if (listener != null) {
            SpecificPlan specificPlan = this.subscriptionPlan;
            if (specificPlan == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
            }
            listener.showPlanDetails(specificPlan);
        }
    }

    /**
     * Display commands the presenter sends to its view. Every method returns void, so the
     * presenter reads no result from any of them.
     */
    public interface SubscriptionView extends NotificationBroadcaster.NotificationCallback {
        void hideCommitment();

        void hideCommitmentSection();

        void hideCommitmentAddon();

        void hidePartialViews();

        void openCheckout();

        void openLogin();

        void setCheckoutEnabled(boolean isEnabled);

        void setCommitmentVisible(boolean isVisible);

        void setContentVisible(boolean isVisible);

        void setLoading(boolean isVisible);

        void showAlreadySubscribed();

        void showCheckoutSummary(SpecificPlan plan, SubscriptionCheckout checkout);

        void showCitySelected(City city);

        void showCitySelection(City selectedCity);

        void showCityPicker();

        void showCommitmentAddon();

        /**
         * Called with an add-on's count as the first value and its price as the second. The days,
         * deliveries and mileage variants receive the same pair.
         */
        void showCommitmentAmount(double amount, double multiplier);

        void showCommitmentSelected(List<PlanAddon> addons, PlanAddon selectedAddon);

        void showCommitmentSelection(Double price);

        void showCommitments(List<PlanAddon> addons);

        void showCostSummary(double excessAmount, double excessAmountReduced);

        void showDaySelection(List<PlanAddon> addons, PlanAddon selectedAddon);

        void showDays(List<PlanAddon> addons);

        void showDaysSelection(double amount, double multiplier);

        void showDeliveries(List<PlanAddon> addons);

        void showDeliverySelection(List<PlanAddon> addons, PlanAddon selectedAddon);

        void showDeliveriesSelection(double amount, double multiplier);

        void showDisclaimerUrl(String disclaimerUrl);

        void showFullMonth();

        void showGenericError();

        void showLoginPrompt();

        void showMessage(String message);

        void showMileage(List<PlanAddon> addons);

        void showMileageSelected(List<PlanAddon> addons, PlanAddon selectedAddon);

        void showMileageSelection(double amount, double multiplier);

        void showNoSubCard();

        void showNoUserAccount();

        void showNotAllowed();

        void showPartial();

        void showPartialExtra();

        void showPlanDetails(SpecificPlan plan);

        void showPlanDetailsView();

        void showPlanNotAvailable();

        /**
         * isLoaded is false only when toggleCommitment calls this before a recalculation; both
         * checkout callbacks pass true.
         */
        void showPriceBreakdown(boolean isLoaded, double excessAmountReduced);

        void showProfileRequired();

        void showSubscriptionCard(Client subCard);

        void showSubscriptionCreated();

        /**
         * Called only for full-month plans whose creation returned a service, together with the
         * plan id.
         */
        void showSubscriptionResult(ServiceRecord model, String planId);

        void showSubscriptionSuccess();

        void showUserAccount(UserAccount userAccount);

        void showVerificationRequired();

        void showVerified();

        void showError(String message);

        void showConnectionError(String message);
    }
}
