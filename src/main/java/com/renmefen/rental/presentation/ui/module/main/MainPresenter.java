/*
 * Drives the main rental screen: it loads vehicle types, their rates and subscription plans
 * through LoadRentalOptions, indexes them by brand and by rate vehicle type id, and pushes
 * selections, prices and booking state to an attached MainView. Data flows from loadRentalOptions
 * to applyRentalOptions to selectVehicleType, which stores the choice in RentalManager, refreshes
 * the booking button and price, and syncs the brand and model tabs. Pager, tab, drawer and button
 * callbacks from the view call back in, and each view call is skipped when no listener is
 * attached. register adds the presenter as an app foreground listener so each return to the
 * foreground reloads the data, and unregister removes it.
 */
package com.renmefen.rental.presentation.ui.module.main;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.Insurance;
import com.renmefen.rental.domain.entity.PlanSummary;
import com.renmefen.rental.domain.entity.Rate;
import com.renmefen.rental.domain.entity.Subscription;
import com.renmefen.rental.domain.entity.VehicleRates;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase2.LoadRentalOptions;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.util.CalendarUtil;
import com.renmefen.rental.presentation.util.AppLog;
import com.renmefen.rental.presentation.util.PreferencesManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Also serves as the ViewPager page listener, but only onPageSelected reacts; the scroll callbacks
 * are empty.
 */
public final class MainPresenter
extends NotificationBroadcaster<MainPresenter.MainView>
implements ViewPager.OnPageChangeListener,
RenmefenApplication.AppStateListener {
    private final RentalManager rentalManager;
    private final BranchManager branchManager;
    private final MainThread mainThread;
    private final PreferencesManager preferencesUtils;
    private final AnalyticsTracker firebaseAnalyticsManager;
    private final RemoteConfig remoteConfigManager;
    private final LoadRentalOptions getVehiclesInfo;
    private final RenmefenApplication application;
    /**
     * Pager order: positions passed to selectVehicleType, resetRentalIfChanged and
     * getVehicleTypePositionBySize index into this list.
     */
    private List<? extends Vehicle> vehicleTypes;
    /**
     * Maps each brand to its distinct models in arrival order; the key order gives the size tab
     * indices that getSizes returns.
     */
    private Map<String, ? extends List<String>> categoriesByVehicleType;
    /**
     * Keyed by Rate.getVehicleTypeId but looked up with Vehicle.getId, so a price is found only
     * where those two ids are equal.
     */
    private Map<String, Rate> pricesByVehicleId;
    /**
     * Rates of the loaded period; its getDays value is shown with each price, and an empty rates
     * list makes updatePriceView show no category.
     */
    private VehicleRates selectedPeriod;
    private List<PlanSummary> subscriptionPlans;
    /**
     * Null until the first selectVehicleType, so onCategorySelected does nothing and
     * getVehicleTypeByCategory returns null before then.
     */
    private Vehicle selectedVehicleType;

    @Inject
    public MainPresenter(Application application, RentalManager rentalManager, BranchManager branchManager, MainThread mainThread, PreferencesManager preferencesUtils, AnalyticsTracker firebaseAnalyticsManager, RemoteConfig remoteConfigManager, LoadRentalOptions getVehiclesInfo) {
        super(application);
        this.rentalManager = rentalManager;
        this.branchManager = branchManager;
        this.mainThread = mainThread;
        this.preferencesUtils = preferencesUtils;
        this.firebaseAnalyticsManager = firebaseAnalyticsManager;
        this.remoteConfigManager = remoteConfigManager;
        this.getVehiclesInfo = getVehiclesInfo;
        // The injected Application is cast to RenmefenApplication, so it must be that type or
        // construction fails with ClassCastException.
        this.application = (RenmefenApplication)application;
        // Empty defaults let the getters, getSizes and the map lookups run before the first load
        // completes.
        this.vehicleTypes = CollectionsKt.emptyList();
        this.categoriesByVehicleType = MapsKt.emptyMap();
        this.pricesByVehicleId = MapsKt.emptyMap();
        this.selectedPeriod = new VehicleRates(0, null, 3, null);
        this.subscriptionPlans = CollectionsKt.emptyList();
    }

    /**
     * Resets the view's action to ActionDefault, asks it to refresh, then starts an asynchronous
     * load; the fields keep their old data until that load succeeds.
     */
    public final void reload() {
        this.dispatchAction(new MainAction.ActionDefault());
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.refresh();
        }
        this.loadRentalOptions();
    }

    /**
     * Loads the vehicle types, the rates of the selected period and the subscription plans (in
     * that order, as LoadRentalOptions returns them), then hands them to the view.
     */
    private final void loadRentalOptions() {
        // dispatchStart is paired with dispatchStop in both the success and the error callback, so
        // progress ends whichever way the load finishes.
        this.dispatchStart();
        this.getVehiclesInfo.execute2(CollectionsKt.listOf(null, false), new Function1<AsyncUseCase<List<?>>, Unit>() {
            @Override
            public Unit invoke(AsyncUseCase<List<?>> request) {
                request.setOnSuccess(new Function1<List<?>, Unit>() {
                    @Override
                    public Unit invoke(List<?> result) {
                        MainPresenter.this.dispatchStop();
                        MainPresenter.this.applyRentalOptions(result);
                        return Unit.INSTANCE;
                    }
                });
                request.setOnError(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable error) {
                        MainPresenter.this.dispatchStop();
                        // On error the held data is left unchanged and only a debug line is
                        // logged.
                        AppLog.debug("Methods", "loadRentalOptions failed: " + error.getMessage());
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Categories are grouped by size in the order the vehicle types arrive, so the size tabs and
     * the category tabs follow the pager order.
     */
    @SuppressWarnings("unchecked")
    private final void applyRentalOptions(List<?> result) {
        // The result is read by position: index 0 is the vehicle list, 1 the VehicleRates, 2 the
        // plan list; any other shape fails with a cast or index exception.
        List<Vehicle> types = (List<Vehicle>) result.get(0);
        VehicleRates rates = (VehicleRates) result.get(1);
        Map<String, Rate> prices = new LinkedHashMap<>();
        for (Rate rate : rates.getRates()) {
            // A repeated vehicle type id overwrites the earlier rate while keeping that key's
            // first insertion position.
            prices.put(rate.getVehicleTypeId(), rate);
        }
        Map<String, List<String>> categories = new LinkedHashMap<>();
        // Example: types A/x, B/y, A/z, A/x give {A: [x, z], B: [y]}; the contains check skips the
        // repeated model x.
        for (Vehicle vehicle : types) {
            List<String> sizeCategories = categories.get(vehicle.getBrand());
            if (sizeCategories == null) {
                sizeCategories = new ArrayList<>();
                categories.put(vehicle.getBrand(), sizeCategories);
            }
            if (!sizeCategories.contains(vehicle.getModel())) {
                sizeCategories.add(vehicle.getModel());
            }
        }
        // Fields are replaced only after both maps are built, so an exception above leaves the
        // previous data in place.
        this.vehicleTypes = types;
        this.selectedPeriod = rates;
        this.pricesByVehicleId = prices;
        this.categoriesByVehicleType = categories;
        this.subscriptionPlans = (List<PlanSummary>) result.get(2);
        MainView mainView = this.getListener();
        if (mainView != null) {
            // The view refreshes with the new data before a type is selected, so the tab, index
            // and price calls below apply to the refreshed view.
            mainView.refresh();
        }
        if (!types.isEmpty()) {
            // The page keeps the vehicle type already chosen in the rental, if it is still offered.
            int position = Math.max(0, types.indexOf(this.rentalManager.getVehicleType()));
            this.selectVehicleType(position);
            // indexOf gives -1 for a type no longer offered, which Math.max turns into the first
            // page; the pager is only moved when the position is past the first page.
            if (mainView != null && position > 0) {
                mainView.setCategoryIndex(position);
            }
        }
        // Runs even when no vehicle types arrived, so tooltip handling does not depend on the
        // list.
        this.onTooltipsReady();
    }

    public final List<? extends Vehicle> getVehicleTypes() {
        return this.vehicleTypes;
    }

    public final List<String> getSizes() {
        // Returns a new list on each call; index i is the i-th distinct brand in vehicle arrival
        // order, the same order selectVehicleType uses for setVehicleTypeIndex.
        return new ArrayList<>(this.categoriesByVehicleType.keySet());
    }

    public final List<PlanSummary> getSubscriptionPlans() {
        return this.subscriptionPlans;
    }

    /**
     * A size tab picked by the user moves the pager to the first vehicle type of that size.
     */
    public final void onSizeSelected(int sizeIndex) {
        List<String> sizes = this.getSizes();
        MainView mainView = this.getListener();
        if (mainView != null && sizeIndex >= 0 && sizeIndex < sizes.size()) {
            // Category position 0 picks the brand's first model, so the pager lands on the
            // earliest vehicle of that brand in the list.
            mainView.setCategoryIndex(this.getVehicleTypePositionBySize(sizes.get(sizeIndex), 0));
        }
    }

    public final void onSelectRentalClicked() {
        this.updateRentalStatus();
    }

    public final void onSelectLocationsClicked() {
        this.showEmptyView();
    }

    public final void onChangeDatesClicked() {
        this.showBranchSelection();
    }

    public final void onRentalChecked() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.hideLoading();
        }
    }

    public final void onSubscriptionChecked() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showLoading();
        }
    }

    /**
     * Drawer handlers map one to one onto the show methods below; their Unit results are
     * discarded.
     */
    public final void onDrawerItem2Clicked() {
        this.showSubscriptionMessage();
    }

    public final void onDrawerItem3Clicked() {
        this.showBranch();
    }

    public final void onDrawerItem4Clicked() {
        this.showMessage();
    }

    public final void onDrawerItem5Clicked() {
        this.showPhoneRequired();
    }

    public final void onDrawerItem6Clicked() {
        this.showInfo();
    }

    public final void onDrawerItem7Clicked() {
        this.showUnavailable();
    }

    public final void onDrawerItem9Clicked() {
        this.showWarning();
    }

    public final void onDrawerItem10Clicked() {
        this.showCancelled();
    }

    public final void onDrawerItem11Clicked() {
        this.showNoBranches();
    }

    @Override
    public void onForeground() {
        // While registered, each return to the foreground repeats the full reset and load.
        this.reload();
    }

    @Override
    public void register() {
        super.register();
        // Added after super.register and removed before super.unregister, so foreground reloads
        // happen only between the two calls.
        this.application.addForegroundListener((RenmefenApplication.AppStateListener)this);
    }

    @Override
    public void unregister() {
        this.application.removeForegroundListener((RenmefenApplication.AppStateListener)this);
        super.unregister();
    }

    /**
     * Returns Unit when the view received the action and null when no view is attached; the show
     * methods below follow the same pattern.
     */
    private final Unit dispatchAction(MainAction mainAction) {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showAction(mainAction);
            return Unit.INSTANCE;
        }
        return null;
    }

    private final Rate findPrice(Vehicle vehicle) {
        return this.pricesByVehicleId.get(vehicle.getId());
    }

    /**
     * Returns true without checking any dates unless the rental is ready to submit and has a
     * matching vehicle type.
     */
    private final boolean isRentalPeriodValid() {
        boolean readyToSubmit = this.rentalManager.isReadyToSubmit();
        boolean valid = true;
        if (readyToSubmit && this.rentalManager.hasMatchingVehicleType()) {
            // Start and end must fall no later than next month
            Calendar calendar = CalendarUtil.INSTANCE.getCalendar(null, true);
            calendar.add(Calendar.MONTH, 1);
            // Calendar.MONTH is zero-based, so year*12+month gives a month count that orders
            // correctly across years: December of year Y is Y*12+11 and the following January is
            // Y*12+12.
            int limitMonth = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
            Calendar startDate = this.rentalManager.getStartDate();
            int startMonth = startDate.get(Calendar.YEAR) * 12 + startDate.get(Calendar.MONTH);
            Calendar endDate = this.rentalManager.getEndDate();
            int endMonth = endDate.get(Calendar.YEAR) * 12 + endDate.get(Calendar.MONTH);
            // The year and month fields are compared, not the day.
            boolean withinLimit = startMonth <= limitMonth && endMonth <= limitMonth;
            Subscription subscription = this.rentalManager.getValidReservation();
            Integer minimumAdvanceMinutes = subscription != null ? subscription.getMinimumAdvanceMinutes() : null;
            // Earliest allowed start: now plus the minimum advance
            Calendar earliestStart = CalendarUtil.INSTANCE.getCalendar(null);
            // With no valid reservation or no minimum, the offset is 0 and the earliest start is
            // the current instant.
            earliestStart.add(Calendar.MINUTE, minimumAdvanceMinutes != null ? minimumAdvanceMinutes.intValue() : 0);
            // after is strict, so a start exactly at the earliest instant fails the check.
            boolean startsLateEnough = this.rentalManager.getStartDate().after(earliestStart);
            if (!withinLimit || !startsLateEnough) {
                valid = false;
            }
        }
        return valid;
    }

    private final void refreshPrice(Vehicle vehicle) {
        this.updatePriceView(vehicle);
    }

    /**
     * Clears insurance and extra services only when the type at this page differs from the
     * rental's; vehicleTypes.get throws for a position outside the list.
     */
    private final void resetRentalIfChanged(int position) {
        if (!Intrinsics.areEqual(this.rentalManager.getVehicleType(), this.vehicleTypes.get(position))) {
            this.rentalManager.setInsurance((Insurance)null);
            this.rentalManager.clearExtraServices();
        }
    }

    private final void selectVehicleType(int position) {
        AppLog.debug("Methods", "onVehicleTypeChanged");
        // Runs before storeSelectedVehicle hands the vehicle to rentalManager, so the comparison
        // is made with the type chosen earlier.
        this.resetRentalIfChanged(position);
        Vehicle vehicle = this.vehicleTypes.get(position);
        this.storeSelectedVehicle(vehicle);
        MainView mainView = this.getListener();
        // Without a view the choice is still stored, but the tab syncing and the price refresh
        // below are skipped.
        if (mainView == null) return;
        Iterator<String> iterator = this.categoriesByVehicleType.keySet().iterator();
        // Finds the brand's index among the map keys, the order getSizes returns; -1 means the
        // brand is not a key, and the size tab is then left as it is.
        int sizeIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                sizeIndex = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next(), vehicle.getBrand())) {
                break;
            }
            ++sizeIndex;
        }
        if (sizeIndex != -1) {
            mainView.setVehicleTypeIndex(sizeIndex);
        }
        List<String> categories = this.categoriesByVehicleType.get(vehicle.getBrand());
        mainView.setCategories(categories == null ? CollectionsKt.<String>emptyList() : categories);
        List<String> sizeCategories = this.categoriesByVehicleType.get(vehicle.getBrand());
        // indexOf gives -1 when the model is missing from the brand's list; a brand that is not a
        // key gives 0.
        mainView.setSubcategoryIndex(sizeCategories != null ? sizeCategories.indexOf(vehicle.getModel()) : 0);
        this.refreshPrice(vehicle);
    }

    private final void showTooltipsIfNeeded() {
        // The flag is written true before the delayed show, so tooltips appear only while it is
        // unset; later calls just track home ready, and on the first run that event is left to
        // onTooltipsDismissed.
        if (this.preferencesUtils.get("main_tooltips_showed_v2", Boolean.class, (Boolean)false).booleanValue()) {
            this.firebaseAnalyticsManager.trackHomeReady();
            return;
        }
        this.preferencesUtils.put("main_tooltips_showed_v2", (Boolean)true);
        // The no-argument Handler posts to the calling thread's Looper, so this must run on a
        // thread that has one; the view is fetched again when the 250 ms delay ends, so a detached
        // view gets nothing.
        new Handler().postDelayed((Runnable)new Runnable(){

            @Override
            public final void run() {
                MainView mainView = MainPresenter.this.getListener();
                if (mainView != null) {
                    mainView.showTooltips();
                }
            }
        }, 250L);
    }

    private final void storeSelectedVehicle(Vehicle vehicle) {
        this.selectedVehicleType = vehicle;
        this.rentalManager.selectVehicleType(vehicle);
        this.updateBookingButton(vehicle);
        AnalyticsTracker analyticsTracker = this.firebaseAnalyticsManager;
        String vehicleId = vehicle.getId();
        // Analytics receives the vehicle id and a label of brand and model joined by one space.
        analyticsTracker.trackSelectContent(vehicleId, vehicle.getBrand() + " " + vehicle.getModel());
    }

    /**
     * The button state is set to false only when the rental is ready to submit and the vehicle is
     * either sold out or priced as sold out. In every other case it is set to true.
     */
    private final void updateBookingButton(Vehicle vehicle) {
        // Called on every selection through storeSelectedVehicle, so the button follows the newly
        // chosen vehicle each time.
        if (this.rentalManager.isReadyToSubmit()) {
            if (vehicle.isSoldOut()) {
                MainView mainView = this.getListener();
                if (mainView == null) return;
                mainView.setBookingEnabled(false);
                return;
            }
            if (this.isRateSoldOut(vehicle)) {
                MainView mainView = this.getListener();
                if (mainView == null) return;
                mainView.setBookingEnabled(false);
                return;
            }
        }
        MainView mainView = this.getListener();
        if (mainView == null) return;
        mainView.setBookingEnabled(true);
    }

    private final void updatePriceView(Vehicle vehicle) {
        MainView mainView = this.getListener();
        if (mainView != null) {
            // Price details are hidden first; then, when a view is attached, exactly one of
            // showPriceLoading, showNoPrice, showPrice or showNoCategory follows.
            mainView.hidePriceDetails();
        }
        // Without a submittable rental, or with no rates for the period, the no-category state is
        // shown instead of any price.
        if (this.rentalManager.isReadyToSubmit() && !this.selectedPeriod.getRates().isEmpty()) {
            Rate rate = this.findPrice(vehicle);
            if (rate != null) {
                boolean shown = false;
                // A sold-out rate shows the loading state rather than a price.
                if (rate.isSoldOut()) {
                    MainView priceView = this.getListener();
                    if (priceView != null) {
                        priceView.showPriceLoading();
                        shown = true;
                    }
                } else if (rate.getPrice() == null) {
                    MainView priceView = this.getListener();
                    if (priceView != null) {
                        priceView.showNoPrice();
                        shown = true;
                    }
                } else {
                    MainView priceView = this.getListener();
                    if (priceView != null) {
                        // Example: a rate price of 120.0 in a period whose getDays is 3 calls
                        // showPrice(120.0, 3).
                        priceView.showPrice(rate.getPrice().doubleValue(), this.selectedPeriod.getDays());
                        shown = true;
                    }
                }
                // shown stays false only when no view is attached; a missing rate skips this block
                // and falls through to showNoPrice below.
                if (shown) return;
            }
            MainView noPriceView = this.getListener();
            if (noPriceView != null) {
                noPriceView.showNoPrice();
            }
        } else {
            MainView noCategoryView = this.getListener();
            if (noCategoryView != null) {
                noCategoryView.showNoCategory();
            }
        }
    }

    /**
     * position indexes the selected brand's model list and is converted to a pager position, so a
     * category tab tap moves the pager.
     */
    public final void onCategorySelected(int position) {
        Log.d("Methods", "onCategorySelected");
        Vehicle vehicle = this.selectedVehicleType;
        if (vehicle != null) {
            MainView mainView = this.getListener();
            if (mainView != null) {
                String size = vehicle.getBrand();
                mainView.setCategoryIndex(this.getVehicleTypePositionBySize(size, position));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each page the pager reports selects the vehicle type at that index in vehicleTypes.
        this.selectVehicleType(position);
    }

    public final void onPlanSelected(PlanSummary planSummary) {
        // Plans without a badge are ignored: no info text is shown and no analytics event is
        // logged.
        if (!planSummary.isShowBadge()) {
            return;
        }
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showInfoText(planSummary.getPlanId());
        }
        AnalyticsTracker analyticsTracker = this.firebaseAnalyticsManager;
        Bundle bundle = new Bundle();
        bundle.putString("item_id", planSummary.getPlanId());
        // The event is logged even when no view is attached.
        analyticsTracker.logEvent("view_subs_partial_detail", bundle);
    }

    public final void onRetry() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.refresh();
        }
    }

    /**
     * Tracks home ready for first-run users, whose showTooltipsIfNeeded call skipped that event.
     */
    public final void onTooltipsDismissed() {
        this.firebaseAnalyticsManager.trackHomeReady();
    }

    public final void onTooltipsReady() {
        // prepareTooltips runs on every call; whether they are shown depends on the stored flag.
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.prepareTooltips();
        }
        this.showTooltipsIfNeeded();
    }

    public final void noOp() {
    }

    public final void showBranch() {
        // Nothing is shown without a valid reservation; otherwise the view receives its plan id.
        Subscription subscription = this.rentalManager.getValidReservation();
        if (subscription != null) {
            MainView mainView = this.getListener();
            if (mainView != null) {
                mainView.showBranchName(subscription.getPlanId());
            }
        }
    }

    public final Unit showBranchSelection() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showBranchAction();
            return Unit.INSTANCE;
        }
        return null;
    }

    public final Unit showCancelled() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showCancelledAction();
            return Unit.INSTANCE;
        }
        return null;
    }

    public final Unit showEmptyView() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showNoSelection();
            return Unit.INSTANCE;
        }
        return null;
    }

    public final Unit showInfo() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showRentalAction();
            return Unit.INSTANCE;
        }
        return null;
    }

    public final Unit showMessage() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showMessageAction();
            return Unit.INSTANCE;
        }
        return null;
    }

    public final Unit showNoBranches() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showNoBranchAction();
            return Unit.INSTANCE;
        }
        return null;
    }

    public final Unit showPhoneRequired() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showPhoneAction();
            return Unit.INSTANCE;
        }
        return null;
    }

    public final Unit showSubscriptionMessage() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.hideAction();
            return Unit.INSTANCE;
        }
        return null;
    }

    public final void showVehicleDetails(Vehicle vehicle) {
        MainView mainView = this.getListener();
        if (mainView != null) {
            // The title is formatted from brand and model with the application context, and
            // getNotes is passed as the info link.
            String title = Vehicle.formatSizeAndCategory((Context)this.application, vehicle.getBrand(), vehicle.getModel());
            String infoUrl = vehicle.getNotes();
            mainView.showVehicleInfo(title, infoUrl);
        }
        // Both analytics calls run even when no view is attached.
        AnalyticsTracker analyticsTracker = this.firebaseAnalyticsManager;
        String vehicleId = vehicle.getId();
        String description = vehicle.toString();
        analyticsTracker.trackViewVehicleType(vehicleId, description);
        AnalyticsTracker.trackViewTerms$default(this.firebaseAnalyticsManager, vehicle.getId(), vehicle.getBrand(), vehicle.getModel(), null, 8, null);
    }

    public final Unit showUnavailable() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showUnavailableAction();
            return Unit.INSTANCE;
        }
        return null;
    }

    public final Unit showWarning() {
        MainView mainView = this.getListener();
        if (mainView != null) {
            mainView.showWarningAction();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Returns the pager index of the first vehicle whose brand is size and whose model is entry
     * categoryPosition of that brand's list. Example: types A/x, B/y, A/z with {A: [x, z]}; size A
     * and position 1 look for z and return 2.
     */
    private final int getVehicleTypePositionBySize(String size, int categoryPosition) {
        Log.d("Methods", "getVehicleTypePositionBySize");
        Iterator<? extends Vehicle> iterator = this.vehicleTypes.iterator();
        int position = 0;
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            Vehicle vehicle = iterator.next();
            boolean matches = false;
            if (Intrinsics.areEqual(vehicle.getBrand(), size)) {
                List<String> categories = this.categoriesByVehicleType.get(size);
                // categories.get throws IndexOutOfBoundsException when categoryPosition is outside
                // the brand's list.
                matches = Intrinsics.areEqual(vehicle.getModel(), categories != null ? categories.get(categoryPosition) : null);
            }
            if (matches) {
                break;
            }
            ++position;
        }
        if (position == -1) {
            // No match ends in IllegalArgumentException rather than -1, so callers must pass a
            // size and a position taken from the current data.
            throw new IllegalArgumentException();
        }
        return position;
    }

    /**
     * Searches only within the selected vehicle's brand; returns null when nothing is selected or
     * no model matches.
     */
    public final Vehicle getVehicleTypeByCategory(String category) {
        Vehicle selected = this.selectedVehicleType;
        if (selected != null) {
            Log.d("Methods", "getVehicleTypeByCategory");
            for (Vehicle vehicle : this.vehicleTypes) {
                if (Intrinsics.areEqual(vehicle.getBrand(), selected.getBrand()) && Intrinsics.areEqual(vehicle.getModel(), category)) {
                    return vehicle;
                }
            }
            return null;
        }
        return null;
    }

    public final void updateRentalStatus() {
        // Order matters: isRentalPeriodValid is true whenever the rental is not ready, so that
        // case reaches the second branch and shows no selection; only a ready rental with valid
        // dates reaches showSubscriptionAction.
        if (!this.isRentalPeriodValid()) {
            MainView mainView = this.getListener();
            if (mainView != null) {
                mainView.showNoVehicles();
            }
        } else if (!this.rentalManager.isReadyToSubmit()) {
            MainView mainView = this.getListener();
            if (mainView != null) {
                mainView.showNoSelection();
            }
        } else {
            MainView mainView = this.getListener();
            if (mainView != null) {
                mainView.showSubscriptionAction();
            }
        }
    }

    /**
     * A vehicle with no rate counts as not sold out.
     */
    private final boolean isRateSoldOut(Vehicle vehicle) {
        Rate rate = this.pricesByVehicleId.get(vehicle.getId());
        if (rate != null) {
            return rate.isSoldOut();
        }
        return false;
    }

    /**
     * Implemented by the screen; the presenter calls it only after a null check on getListener.
     */
    public static interface MainView
    extends NotificationBroadcaster.NotificationCallback {
        public void showAction(MainAction action);

        public void showVehicleInfo(String title, String infoUrl);

        public void setCategories(List<String> categories);

        public void showPrice(double price, int days);

        public void setCategoryIndex(int position);

        public void setBookingEnabled(boolean state);

        public void setVehicleTypeIndex(int position);

        public void showBranchName(String planId);

        public void setSubcategoryIndex(int position);

        public void showInfoText(String planId);

        public void hidePriceDetails();

        public void showNoSelection();

        public void showMessageAction();

        public void showBranchAction();

        public void showSubscriptionAction();

        public void showPhoneAction();

        public void showUnavailableAction();

        public void hideAction();

        public void showCancelledAction();

        public void showWarningAction();

        public void showNoBranchAction();

        public void refresh();

        public void showTooltips();

        public void prepareTooltips();

        public void showRentalAction();

        public void showNoVehicles();

        public void showPriceLoading();

        public void showNoPrice();

        public void showNoCategory();

        public void showLoading();

        public void hideLoading();
    }

    public static abstract class MainAction {
        /**
         * The type number is accepted but not stored, so actions are told apart only by their
         * subclass.
         */
        private MainAction(int type) {
        }

        public MainAction(int type, DefaultConstructorMarker marker) {
            this(type);
        }

        /**
         * The only action dispatched in this presenter, sent by reload.
         */
        public static final class ActionDefault
        extends MainAction {
            public ActionDefault() {
                super(0, null);
            }
        }

        public static final class ActionSecond
        extends MainAction {
            public ActionSecond() {
                super(1, null);
            }
        }

        public static final class ActionThird
        extends MainAction {
            public ActionThird() {
                super(2, null);
            }
        }

    }

}
