/*
 * Runs a rental checkout screen. It reads the booking in progress from RentalManager and the
 * signed-in account from SessionManager, asks use cases for a price quote, extra services,
 * insurances and wallet data, and sends each result to a CheckoutView listener. register runs the
 * load sequence, and every async callback checks getListener() again because the view may have
 * detached by then. Five boolean flags (insurance, blocked, wallet, promo, payment) are set by
 * separate steps and combined in updateProgress. The quote is recomputed whenever extras or
 * insurance change. onPayClicked checks sign-in, verification status, return location and
 * insurance in turn before createRental submits the booking and looks the new rental up in the
 * account status.
 */
package com.renmefen.rental.presentation.ui.module.checkout;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.data.api.model.TimeRange;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.Equipment;
import com.renmefen.rental.domain.entity.FeatureFlag;
import com.renmefen.rental.domain.entity.Insurance;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.PlaceSuggestion2;
import com.renmefen.rental.domain.entity.RentalPlan;
import com.renmefen.rental.domain.entity.RentalZone;
import com.renmefen.rental.domain.entity.Reservation;
import com.renmefen.rental.domain.entity.Status;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.entity.UserName;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.domain.entity.Wallet;
import com.renmefen.rental.domain.exception.HoursInvalidException;
import com.renmefen.rental.domain.exception.InsufficientTimeToCreateRentalException;
import com.renmefen.rental.domain.exception.InsuranceMissingException;
import com.renmefen.rental.domain.exception.InvalidDateRangeException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.exception.RentalDatesOverlapException;
import com.renmefen.rental.domain.exception.SoldOutException;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.usecase2.CreateRental;
import com.renmefen.rental.domain.detail.ConfigGateway;
import com.renmefen.rental.domain.usecase.impl.ZoneListUseCase;
import com.renmefen.rental.domain.search.SearchUseCase;
import com.renmefen.rental.domain.update.SetFlagUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter bound to a CheckoutView through NotificationBroadcaster. Before most async requests it
 * calls dispatchStart, and it calls dispatchStop inside every callback of those requests, so each
 * start has a matching stop on both the success and the error path.
 */
public final class CheckoutPresenter extends NotificationBroadcaster<CheckoutPresenter.CheckoutView> {
    /**
     * Callbacks the presenter drives. Every call site in this presenter first null-checks
     * getListener(), so a detached view simply receives nothing.
     */
    public interface CheckoutView extends NotificationBroadcaster.NotificationCallback {
        void showAddressPicker();
        void showAmount(double amount);
        void showCheckout(RentalPlan checkout);
        void showCustomer(Vehicle user);
        /**
         * Receives the pickup address and start date, then the return address and end date, then a
         * time zone id that falls back to Europe/Madrid when the vehicle or its zone is missing.
         */
        void showDates(String pickup, Date deliveryDate, String delivery, Date returnDate, String timeZoneId);
        void showDeliveryOption(Reservation deliveryOption);
        void showDisclaimerUrl(String url);
        void showError(String message);
        void showErrorMessage(String message);
        void showExtraService(Equipment extraService);
        void showExtraServices(ArrayList<Equipment> extraServices);
        void showExtras();
        void showInfo();
        /**
         * The second argument receives RentalManager.getOdometerValue() from updateInsuranceState.
         */
        void showInsurance(Insurance insurance, Integer age);
        void showInsuranceMissing();
        void showInvalidDates();
        /**
         * Called from showInsuranceDetails with the excess of the first and second insurance,
         * followed by the max cover of the first and second.
         */
        void showPriceTotals(Double finalSupCDW, Double finalSupTheft, Double finalSDW, Double finalSTP);
        void showLoading();
        void showLoginPrompt();
        void showLoginRequired();
        void showMinimumHours(int hours);
        void showNoExtras();
        void showNoPromo();
        void showNoRentalState();
        void showPaymentOptions();
        void showPriceBreakdown(UserName username);
        void showProduct(ServiceRecord pendingService);
        void showProductUnavailable(ServiceRecord pendingService);
        void showPromoCode(String code);
        void showRental(UserAccount user);
        void showRentalMissing();
        void showRentalOptions();
        void showRentalOverlap();
        void showSelectedSchedule(Client schedule);
        void clearInsurance();
        void showConnectionError(String message);
        void showGenericError();
        void showVerificationDenied();
        void showVerificationError();
        void finishCheckout();
        void showSignIn();
        void showEmptyItem();
        void showEmptyRental();
        void showEmptyInsurance();
        void showWalletBalance(String amount);
        /**
         * key receives the failing operation from HoursInvalidException; date is the start date
         * when that operation is "DELIVERY" and the end date otherwise.
         */
        void showHoursInvalid(List<TimeRange> hours, String key, Date date);
        void showWalletUnavailable();

        void showTerms();
        void setProgressVisible(boolean visible);
        /**
         * toggleInsurance sets this to false while a new quote is pending, and both quote
         * callbacks set it back to true.
         */
        void setCheckoutReady(boolean checkoutReady);
        void setInsuranceVisible(boolean visible);
        void setWalletVisible(boolean visible);
        void setAdditionalDriverVisible(boolean visible);

        void showProgress();
        void hideLoading();
        void hideWallet();
        void hidePromo();
    }

    /**
     * Set through setWalletSelected by updateWalletState; one of the five flags that
     * updateProgress ORs together.
     */
    private boolean walletSelected;
    private final Application application;
    /**
     * Set from the FeatureFlag result in loadWallet, but only while a listener is attached.
     */
    private boolean paymentValid;
    /**
     * Mirrors rentalManager.isReturnable() as of the last updatePromoCode call.
     */
    private boolean hasPromoCode;
    /**
     * Last successful quote from calculateCheckoutUseCase; null until the first success.
     * refreshRentalState and updateWalletState read it to detect a subscription plan.
     */
    private RentalPlan checkout;
    /**
     * Once set to true, trackCheckout stops reporting, so the view-item event fires at most once
     * per presenter; nothing in this class resets it.
     */
    private boolean analyticsTracked;
    private final ConfigGateway createRentalUseCase;
    private boolean insuranceSelected;
    /**
     * Chooses which loaded insurance toggleInsurance applies: false selects index 0, true selects
     * index 1.
     */
    private boolean insuranceToggled;
    private final AnalyticsTracker analyticsManager;
    private final MainThread mainThread;
    private final SetFlagUseCase userWallet;
    private final SessionManager sessionManager;
    private final RemoteConfig remoteConfigManager;
    /**
     * Insurances from the last successful load, kept in the order returned; empty until then.
     * toggleInsurance and showInsuranceDetails index 0 and 1, so they need at least two entries.
     */
    private List<? extends Insurance> insurances;
    private final ActivityTracker navigationManager;
    private final RentalManager rentalManager;
    private final ZoneListUseCase extraServicesUseCase;
    private final CreateRental calculateCheckoutUseCase;
    private final SearchUseCase insurancesUseCase;
    /**
     * True when refreshRentalState finds a non-subscription plan without a matching vehicle type;
     * also feeds updateProgress.
     */
    private boolean blocked;

    /**
     * Reads the session user on every call, so the result changes once the fetch in loadRental
     * completes; null means signed out or not fetched yet.
     */
    public UserAccount getCurrentRental() {
        return this.sessionManager.getUser();
    }

    /**
     * Three independent updates: the date and address summary and the rental item are synchronous,
     * and the extras come from an async fetch.
     */
    public void loadCheckoutData() {
        showRentalDates();
        showRentalItem();
        loadExtraServices();
    }

    /**
     * Load sequence. Steps that read cached state run synchronously, while loadRental,
     * recalculateCheckout, loadWallet, loadInsurances and loadUserWallet start async work whose
     * callbacks re-run the updates they affect. updateProgress runs last so it sees the flags just
     * set by refreshRentalState, updateWalletState and updatePromoCode; the loadWallet callback
     * calls it again once paymentValid is known.
     */
    @Override
    public void register() {
        super.register();
        Vehicle vehicleType = this.rentalManager.getVehicleType();
        // The progress indicator is shown only when no vehicle type is chosen yet.
        if (vehicleType == null) {
            CheckoutView listener = getListener();
            if (listener != null) {
                listener.showProgress();
            }
        }
        loadRental();
        recalculateCheckout();
        displayRental();
        loadWallet();
        checkVerificationStatus();
        updateInsuranceState();
        loadInsurances();
        refreshRentalState();
        loadUserWallet();
        updateWalletState();
        updatePromoCode();
        updateProgress();
    }

    @Override
    public void clearListener() {
        super.clearListener();
        // Undoes the checkpoint that navigateToCheckout records when the view detaches.
        this.navigationManager.clearCheckpoint();
    }

    private void updateProgress() {
        CheckoutView listener = getListener();
        if (listener != null) {
            // Visible if any one of the five flags is true. For example, only hasPromoCode true
            // gives visible; all five false hides it.
            listener.setProgressVisible((((this.insuranceSelected || this.blocked || this.walletSelected) || this.hasPromoCode) || this.paymentValid));
        }
    }

    /**
     * Three outcomes. A subscription plan is never blocked. Otherwise, with no matching vehicle
     * type, the screen is blocked and shows either the price breakdown for the additional driver,
     * when one is set, or the empty-rental state. A matching type unblocks. Before the first quote
     * checkout is null, so the subscription shortcut is skipped.
     */
    private void refreshRentalState() {
        RentalPlan type = this.checkout;
        if (type != null) {
            RentalPlan checkout = this.checkout;
            if (checkout == null) {
                Intrinsics.throwNpe();
            }

            if (checkout.getType() instanceof RentalPlan.PlanType.SubscriptionType) {
                setBlocked(false);
                return;
            }
        }

        if (!this.rentalManager.hasMatchingVehicleType()) {
            if (this.rentalManager.getAdditionalDriver() != null) {
                setBlocked(true);

                CheckoutView listener2 = getListener();
                if (listener2 != null) {
                    listener2.showPriceBreakdown(this.rentalManager.getAdditionalDriver());
                }

                return;
            }

            setBlocked(true);

            CheckoutView listener = getListener();
            if (listener != null) {
                listener.showEmptyRental();
            }
        } else {
            setBlocked(false);
        }
    }


    /**
     * Keeps the flag and the visibility of the additional-driver section in step; every change to
     * blocked goes through here.
     */
    private void setBlocked(boolean blocked) {
        this.blocked = blocked;
        CheckoutView listener = getListener();
        if (listener != null) {
            listener.setAdditionalDriverVisible(blocked);
        }
    }

    private void checkVerificationStatus() {
        // showLoginRequired runs when there is no user or when neither the license nor the
        // documentation status equals "DENIED" or "MISSING". Any one such value selects
        // showVerificationDenied. Example: license status of any other value with documentation
        // "MISSING" leads to the denied branch.
        if (getCurrentRental() == null || (getCurrentRental() == null || !Intrinsics.areEqual("DENIED", getCurrentRental().getLicenseStatus())) && ((getCurrentRental() == null || !Intrinsics.areEqual("MISSING", getCurrentRental().getLicenseStatus())) && ((getCurrentRental() == null || !Intrinsics.areEqual("DENIED", getCurrentRental().getDocumentationStatus())) && (getCurrentRental() == null || !Intrinsics.areEqual("MISSING", getCurrentRental().getDocumentationStatus()))))) {
            CheckoutView listener = getListener();
            if (listener != null) {
                listener.showLoginRequired();
                return;
            }
            return;
        }
        CheckoutView listener2 = getListener();
        if (listener2 != null) {
            listener2.showVerificationDenied();
        }
    }

    private void loadRental() {
        // Fetches only when a token exists but no user is cached, so a signed-out session or an
        // already-loaded user makes no network call.
        if (this.sessionManager.hasToken() && getCurrentRental() == null) {
            CheckoutView listener = getListener();
            if (listener != null) {
                listener.showLoading();
            }
            // Recorded here and passed, together with 1500 ms, to postDelayed in the success
            // callback.
            long startTime = System.currentTimeMillis();
            this.sessionManager.fetchUserInfo(
                    new SessionManager.Callback<UserAccount>(

                        o1 -> {
                            final UserAccount it = (UserAccount) o1;
                            // The view updates are posted through mainThread.postDelayed. After
                            // the user is shown, reloadWallet runs loadWallet again, because the
                            // call to it in register ran while no user was cached.
                            getMainThread(this).postDelayed(startTime, 1500L, () -> {
                                CheckoutView view = getListener();
                                if (view != null) {
                                    view.hideLoading();
                                    view.showRental(it);
                                    reloadWallet(this);
                                }
                                return Unit.INSTANCE;
                            });
                            return Unit.INSTANCE;
                        },
                        o1 -> {
                            final Throwable error = (Throwable) o1;
                            CheckoutView view = getListener();
                            if (view != null) {
                                view.hideLoading();
                                // RateLimitException is tested first, then ConnectException and
                                // UnknownHostException, each mapped to its own string resource;
                                // any other error gets the generic error view.
                                if (error instanceof RateLimitException) {
                                    String string = application.getString(R.string.RateLimitError);
                                    view.showError(string);
                                } else if (error instanceof ConnectException) {
                                    String string = application.getString(R.string.server_connection_error);
                                    view.showConnectionError(string);
                                } else if (error instanceof UnknownHostException) {
                                    String string = application.getString(R.string.error_connection_description);
                                    view.showConnectionError(string);
                                } else {
                                    view.showGenericError();
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    )
            );
        }
    }

    /**
     * Returns Unit when a view method ran and null when no listener is attached. A known user with
     * no listener falls through to the second check and also returns null. Signed out with a
     * listener gives showRentalMissing.
     */
    private Unit displayRental() {
        Unit responsible;
        if (getCurrentRental() == null) {
            responsible = null;
        } else {
            CheckoutView listener = getListener();
            if (listener != null) {
                listener.showRental(getCurrentRental());
                responsible = Unit.INSTANCE;
            } else {
                responsible = null;
            }
        }
        if (responsible != null) {
            return responsible;
        }
        CheckoutView listener2 = getListener();
        if (listener2 == null) {
            return null;
        }
        listener2.showRentalMissing();
        return Unit.INSTANCE;
    }

    private void loadWallet() {
        // An enabled flag sets paymentValid and shows the expense id as the wallet text, or ""
        // when it is null. A disabled flag clears paymentValid and hides the wallet. A failure
        // hides the wallet but leaves paymentValid at its previous value.
        this.sessionManager.fetchUserProperties(new SessionManager.Callback<FeatureFlag>(

                o2 -> {
                   final FeatureFlag result = (FeatureFlag) o2;
                   CheckoutView listener = getListener();
                   if (listener != null) {

                       if (result.isEnabled()) {
                           setPaymentValid(this, true);
                           String defaultCardId = rentalManager.getExpenseId();
                           listener.showWalletBalance(defaultCardId == null ? "" : defaultCardId);
                       } else {
                           setPaymentValid(this, false);
                           listener.hideWallet();
                       }
                       // Re-run here because paymentValid only becomes known after register has
                       // already called updateProgress.
                       updateProgress();
                   }

                   return Unit.INSTANCE;
               },
                o2 -> {
                    CheckoutView listener = getListener();
                    if (listener != null) {
                        listener.hideWallet();
                        String string = application.getString(R.string.error_generic);
                        listener.showErrorMessage(string);
                    }
                    return Unit.INSTANCE;
                   }
               ));
    }

    /**
     * Returns early with no start date. Once a start date is set, vehicle type id, vehicle id and
     * end date must be non-null: the first two throw through Intrinsics.throwNpe, and the end date
     * is dereferenced directly. A missing pickup or return service sends null for both its text
     * and its coordinates.
     */
    private void recalculateCheckout() {
        RentalManager rentalManager = this.rentalManager;
        if (rentalManager.getStartDate() == null) {
            return;
        }
        // Paired with the dispatchStop that opens both the success and the error handler below.
        dispatchStart();
        String vehicleTypeId = rentalManager.getVehicleTypeId();
        if (vehicleTypeId == null) {
            Intrinsics.throwNpe();
        }
        String vehicleId = rentalManager.getVehicleId();
        if (vehicleId == null) {
            Intrinsics.throwNpe();
        }
        this.calculateCheckoutUseCase.invoke(

                vehicleTypeId, vehicleId, rentalManager.getStartDate().getTime(), (rentalManager.getPickupService() == null ? null : rentalManager.getPickupService().toString()), (rentalManager.getPickupService() == null ? null : rentalManager.getPickupService().getCoordinates()), rentalManager.getEndDate().getTime(), (rentalManager.getReturnService() == null ? null : rentalManager.getReturnService().toString()), (rentalManager.getReturnService() == null ? null : rentalManager.getReturnService().getCoordinates()), rentalManager.getExtraServiceIds(), rentalManager.getInsuranceId(),
                o3 -> {
                    // The use case hands back an async handle, and the success and error handlers
                    // are attached to it here.
                    final AsyncUseCase checkoutResult = (AsyncUseCase) o3;
                    checkoutResult.setOnSuccess(o4 -> {
                            final RentalPlan result = (RentalPlan) o4;
                            dispatchStop();
                            // Stored before the listener check, so the quote is kept even while no
                            // view is attached.
                            checkout = result;
                            CheckoutView listener = getListener();
                            if (listener != null) {
                                listener.setCheckoutReady(true);
                                listener.showCheckout(result);
                                // These updates are re-run after a new quote because each reads
                                // checkout or state that may have changed; trackCheckout fires
                                // only on the first quote.
                                updateInsuranceState();
                                updateWalletState();
                                refreshRentalState();
                                updateProgress();
                                trackCheckout(result);
                            }
                            return Unit.INSTANCE;
                        });
                    checkoutResult.setOnError(o5 -> {
                            Throwable error = (Throwable) o5;
                            dispatchStop();
                            CheckoutView listener = getListener();
                            if (listener != null) {
                                // Re-enabled on failure as well, so a checkout disabled by
                                // toggleInsurance becomes usable again.
                                listener.setCheckoutReady(true);
                                if (error instanceof InvalidDateRangeException) {
                                    listener.showInvalidDates();
                                } else if (error instanceof HoursInvalidException) {
                                    CheckoutView listener2 = getListener();
                                    if (listener2 != null) {
                                        List<TimeRange> mutableList = ((HoursInvalidException) error).getServiceHours();
                                        String operation = ((HoursInvalidException) error).getOperation();
                                        // An operation of "DELIVERY" selects the start date; any
                                        // other operation selects the end date.
                                        Calendar calendar = Intrinsics.areEqual(((HoursInvalidException) error).getOperation(), "DELIVERY") ? rentalManager.getStartDate() : rentalManager.getEndDate();
                                        listener2.showHoursInvalid(mutableList, operation, calendar.getTime());
                                    }
                                } else if (error instanceof NetworkException) {
                                    String message = error.getMessage();
                                    if (message == null) {
                                        // A NetworkException message is shown as-is, or as an
                                        // empty string when it is null.
                                        message = "";
                                    }

                                    listener.showError(message);
                                } else if (error instanceof RateLimitException) {
                                    String string = application.getString(R.string.RateLimitError);
                                    listener.showError(string);
                                } else if (error instanceof ConnectException) {
                                    String string = application.getString(R.string.server_connection_error);
                                    listener.showConnectionError(string);
                                } else if (error instanceof UnknownHostException) {
                                    String string = application.getString(R.string.error_connection_description);
                                    listener.showConnectionError(string);
                                } else {
                                    listener.showGenericError();
                                }
                            }
                            return Unit.INSTANCE;
                        });
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Reports the quote rates once per presenter. While the vehicle type is null nothing is sent
     * and analyticsTracked stays false, so a later quote can still be tracked.
     */
    private void trackCheckout(RentalPlan rental) {
        boolean track = true;
        Vehicle vehicle = this.rentalManager.getVehicleType();
        if (vehicle != null) {
            if (this.analyticsTracked) {
                track = false;
            }
            if (track) {
                // Bit mask 1152 keeps the two null arguments at their default values.
                AnalyticsTracker.trackViewItem$default(this.analyticsManager, vehicle.getId(), vehicle.getBrand(), vehicle.getModel(), rental.getWeeklyRate(), rental.getDailyRate(), rental.getYearlyRate(), rental.getMonthlyRate(), null, rental.getDiscount(), "rental", null, 1152, null);
                this.analyticsTracked = true;
            }
        }
    }

    private void updateWalletState() {
        RentalManager rentalManager = this.rentalManager;

        RentalPlan type = this.checkout;
        // A null checkout counts as non-subscription. Example: no matching vehicle type and a
        // stored return location sets walletSelected to true and shows that schedule; the same
        // case without a return location sets it to true and shows showWalletUnavailable; a
        // subscription plan or a matching type sets it to false.
        if (!((type == null ? null : type.getType()) instanceof RentalPlan.PlanType.SubscriptionType) && !rentalManager.hasMatchingVehicleType()) {
            if (rentalManager.hasReturnLocation()) {
                setWalletSelected(true);

                Client returnLocation = rentalManager.getReturnLocation();
                // When hasReturnLocation is true but getReturnLocation is null, the flag stays
                // true and nothing is shown.
                if (returnLocation == null) {
                    return;
                }

                CheckoutView listener = getListener();
                if (listener != null) {
                    listener.showSelectedSchedule(returnLocation);
                }
            } else {
                setWalletSelected(true);

                CheckoutView listener = getListener();
                if (listener != null) {
                    listener.showWalletUnavailable();
                }
            }
        } else {
            setWalletSelected(false);
        }
    }

    private void setWalletSelected(boolean selected) {
        this.walletSelected = selected;
        CheckoutView listener = getListener();
        if (listener != null) {
            listener.setWalletVisible(selected);
        }
    }


    private void updatePromoCode() {
        // isReturnable decides the flag. The flight number is shown as the promo code, and a null
        // value leads to showNoPromo; a non-returnable booking hides the promo section.
        if (this.rentalManager.isReturnable()) {
            this.hasPromoCode = true;
            String promo = this.rentalManager.getFlightNumber();
            Unit responsible = null;
            if (promo != null) {
                CheckoutView listener = getListener();
                if (listener != null) {
                    listener.showPromoCode(promo);
                    responsible = Unit.INSTANCE;
                }
                if (responsible != null) {
                    return;
                }
            }
            CheckoutView listener2 = getListener();
            if (listener2 != null) {
                listener2.showNoPromo();
                Unit unit = Unit.INSTANCE;
                return;
            }
            return;
        }
        this.hasPromoCode = false;
        CheckoutView listener3 = getListener();
        if (listener3 != null) {
            listener3.hidePromo();
        }
    }

    /**
     * Checked in priority order: company account, then stored insurance, then none. For a company
     * account the insurance held by RentalManager is cleared as well as the view. With no
     * insurance stored, the view gets showAddressPicker.
     */
    private void updateInsuranceState() {
        Insurance insurance = this.rentalManager.getInsurance();

        UserAccount currentRental = getCurrentRental();
        if ((currentRental != null ? currentRental.getCompany() : null) != null) {
            this.rentalManager.setInsurance(null);
            setInsuranceSelected(false);
            CheckoutView listener = getListener();
            if (listener != null) {
                listener.clearInsurance();
                return;
            }
            return;
        } else if (insurance != null) {
            CheckoutView listener2 = getListener();
            if (listener2 != null) {
                listener2.showInsurance(insurance, this.rentalManager.getOdometerValue());
                return;
            }
            return;
        } else {
            CheckoutView listener3 = getListener();
            if (listener3 != null) {
                listener3.showAddressPicker();
                return;
            }
            return;
        }
    }

    /**
     * Keeps the flag and the insurance section visibility in step.
     */
    private void setInsuranceSelected(boolean selected) {
        this.insuranceSelected = selected;
        CheckoutView listener = getListener();
        if (listener != null) {
            listener.setInsuranceVisible(selected);
        }
    }


    /**
     * Extras are requested for the current vehicle type id and vehicle id. A null or empty result
     * shows showNoExtras.
     */
    private void loadExtraServices() {
        ZoneListUseCase zoneListUseCase = this.extraServicesUseCase;

        dispatchStart();
        zoneListUseCase.execute(new UseCase.Callback2<List<Equipment>>() {
            @Override
            public void onSuccess(List<Equipment> result) {
                dispatchStop();
                CheckoutView listener = getListener();
                if (listener == null) {
                    return;
                }

                if (result == null || result.isEmpty()) {
                    listener.showNoExtras();
                } else {
                    listener.showExtraServices((ArrayList) result);
                }
            }

            @Override
            public void onError(Throwable error) {
                dispatchStop();
                // Error path shows the generic string resource; no extras state is changed.
                CheckoutView listener = CheckoutPresenter.this.getListener();
                if (listener != null) {
                    String string = application.getString(R.string.error_generic);
                    listener.showErrorMessage(string);
                }
            }
        },  rentalManager.getVehicleTypeId(), rentalManager.getVehicleId());
    }

    private void loadInsurances() {
        UserAccount currentRental = getCurrentRental();

        // Only non-company accounts load insurances; for company accounts the insurances field
        // stays empty.
        if ((currentRental != null ? currentRental.getCompany() : null) == null) {
            SearchUseCase searchUseCase = this.insurancesUseCase;

            dispatchStart();
            searchUseCase.execute(new UseCase.Callback2<List<Insurance>>() {
                @Override
                public void onSuccess(List<Insurance> result) {
                    dispatchStop();
                    // Stored even when no listener is attached, so toggleInsurance and
                    // showInsuranceDetails can still use it.
                    insurances = result;

                    CheckoutView listener = getListener();
                    if (listener != null) {
                        // Exactly two entries: the second one's daily price is shown as the
                        // amount, the section is hidden, the first entry is preselected and a new
                        // quote is requested. Any other count, including zero, shows the section
                        // and clears the selection.
                        if (result.size() == 2) {
                            listener.showAmount(result.get(1).getDailyPrice());
                            listener.setInsuranceVisible(false);
                            rentalManager.setInsurance(result.get(0));
                            recalculateCheckout();
                            return;
                        }
                        listener.setInsuranceVisible(true);
                        listener.clearInsurance();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    dispatchStop();
                    CheckoutView listener = getListener();
                    if (listener != null) {
                        String string = application.getString(R.string.error_generic);
                        listener.showErrorMessage(string);
                    }
                }
            }, rentalManager.getVehicleTypeId());
        }
    }


    private void loadUserWallet() {
        // Runs only for a known user, and the wallet is requested by that user's id.
        if (getCurrentRental() != null) {
            this.dispatchStart();
            this.userWallet.execute(new UseCase.Callback2<Wallet>() {
                @Override
                public void onSuccess(Wallet result) {
                    dispatchStop();

                    Client defaultCard = result.getDefaultCard();
                    List cards = result.getCards();
                    // Uses the default card if there is one, otherwise the first card; getOrNull
                    // yields null for an empty list.
                    Client defaultPayment = defaultCard == null ? (Client) CollectionsKt.getOrNull(cards, 0) : defaultCard;

                    // An existing return location is never overwritten. Example: no default card,
                    // cards [A, B], no return location → A is shown and stored.
                    if (!rentalManager.hasReturnLocation() && defaultPayment != null) {
                        CheckoutView listener = getListener();
                        if (listener != null) {
                            listener.showSelectedSchedule(defaultPayment);
                        }

                        rentalManager.setReturnLocation(defaultPayment);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    dispatchStop();
                    CheckoutView listener = getListener();
                    if (listener != null) {
                        String string = application.getString(R.string.error_generic);
                        listener.showErrorMessage(string);
                    }
                }
            }, getCurrentRental().getId(), false);
        }
    }

    private void showRentalDates() {
        // Runs only when both services are set; the start and end dates must then be non-null or
        // Intrinsics.throwNpe is thrown.
        if (this.rentalManager.getPickupService() != null && this.rentalManager.getReturnService() != null) {
            PlaceSuggestion2 placeSuggestion2 = this.rentalManager.getPickupService();
            if (placeSuggestion2 == null) {
                Intrinsics.throwNpe();
            }

            String pickupAddress = placeSuggestion2.toString();
            Calendar mediumDate = this.rentalManager.getStartDate();
            if (mediumDate == null) {
                Intrinsics.throwNpe();
            }

            Date date = mediumDate.getTime();
            PlaceSuggestion2 placeSuggestion22 = this.rentalManager.getReturnService();

            if (placeSuggestion22 == null) {
                Intrinsics.throwNpe();
            }

            String returnAddress = placeSuggestion22.toString();
            mediumDate = this.rentalManager.getEndDate();
            if (mediumDate == null) {
                Intrinsics.throwNpe();
            }

            // The fourth showDates argument is the end date read just above.
            Date pickupDate = mediumDate.getTime();

            CheckoutView listener = getListener();
            if (listener != null) {
                RentalZone timeZone = this.rentalManager.getVehicle();
                String timeZoneId = timeZone == null ? null : timeZone.getTimeZone();

                // Used when the vehicle or its time zone is null.
                String timeZoneId2 = timeZoneId == null ? "Europe/Madrid" : timeZoneId;

                listener.showDates(pickupAddress, date, returnAddress, pickupDate, timeZoneId2);
            }

        }
    }

    private void showRentalItem() {
        // getRental() must be non-null here. Whether its payment is set decides between the
        // delivery option and the empty-item state.
        if (this.rentalManager.getRental().getPayment() != null) {
            CheckoutView listener = getListener();

            if (listener != null) {
                listener.showDeliveryOption(this.rentalManager.getRental());
            }
        } else {
            CheckoutView listener2 = getListener();
            if (listener2 != null) {
                listener2.showEmptyItem();
            }
        }
    }

    /**
     * Toggles membership: a service already in the list is removed, otherwise it is added. The
     * selected list must be non-null. Each toggle triggers a new quote.
     */
    public void toggleExtraService(Equipment extraService) {
        List<Equipment> selectedServices = this.rentalManager.getExtraServices();
        if (selectedServices == null) {
            Intrinsics.throwNpe();
        }

        if (!selectedServices.contains(extraService)) {
            this.rentalManager.addExtraService(extraService);
        } else {
            this.rentalManager.removeExtraService(extraService);
        }

        if (getListener() != null) {
            CheckoutView listener = getListener();
            if (listener != null) {
                listener.showExtraService(extraService);
            }

        }

        recalculateCheckout();
    }

    /**
     * Checks run in order: signed in, then verification statuses, then location, then insurance.
     * Example: a verified user with no matching vehicle type and no return location is sent on
     * through navigateToCheckout and no rental is created. A verified non-company user with no
     * insurance gets showEmptyInsurance.
     */
    public void onPayClicked() {
        if (getCurrentRental() == null) {
            CheckoutView listener = getListener();
            if (listener != null) {
                listener.showSignIn();
            }
        } else if (!Intrinsics.areEqual("DENIED", getCurrentRental().getLicenseStatus())
                && !Intrinsics.areEqual("MISSING", getCurrentRental().getLicenseStatus())
                && !Intrinsics.areEqual("DENIED", getCurrentRental().getDocumentationStatus())
                && !Intrinsics.areEqual("MISSING", getCurrentRental().getDocumentationStatus())) {
            if (!this.rentalManager.hasMatchingVehicleType() && !this.rentalManager.hasReturnLocation()) {
                navigateToCheckout();
                return;
            }

            UserAccount currentRental = getCurrentRental();
            // Company accounts skip the insurance requirement, in line with updateInsuranceState
            // clearing their insurance.
            if ((currentRental != null ? currentRental.getCompany() : null) == null && this.rentalManager.getInsurance() == null) {
                CheckoutView listener3 = getListener();
                if (listener3 != null) {
                    listener3.showEmptyInsurance();
                }
                return;
            }

            createRental();
        } else {
            CheckoutView listener = getListener();

            if (listener != null) {

                listener.showVerificationError();
            }
        }
    }

    private void navigateToCheckout() {
        // Records CheckoutActivity as the checkpoint before finishing the view; clearListener
        // removes it again.
        this.navigationManager.setCheckpoint(CheckoutActivity.class);
        CheckoutView listener = getListener();
        if (listener != null) {
            listener.finishCheckout();
        }
    }

    /**
     * dispatchStop runs in the creation error handler or, on success, in one of the status
     * callbacks, so progress covers both the creation and the status check.
     */
    private void createRental() {
        RentalManager rentalManager = this.rentalManager;

        dispatchStart();

        String id = getCurrentRental() != null ? getCurrentRental().getId() : null;

        // Fourteen positional entries; a missing user, date or return location becomes a null
        // slot. Because the list is positional, reordering it changes which value each slot
        // carries.
        List list = CollectionsKt.listOf(new Object[]{id, rentalManager.getVehicleTypeId(), rentalManager.getInsuranceId(), rentalManager.getVehicleId(), rentalManager.getStartDate() != null ? rentalManager.getStartDate().getTime() : null, rentalManager.getEndDate() != null ? rentalManager.getEndDate().getTime() : null, rentalManager.getExtraServiceIds(), rentalManager.getAdditionalDriverName(), rentalManager.getPickupService(), rentalManager.getReturnService(), rentalManager.getReturnLocation() != null ? rentalManager.getReturnLocation().getFirstName() : null, rentalManager.hasAdditionalDriver(), rentalManager.getFlightNumber(), rentalManager.getExpenseId()});
        this.createRentalUseCase.execute2(list, o2 -> {
            final AsyncUseCase rentalResult = (AsyncUseCase) o2;

            rentalResult.setOnSuccess(o3 -> {
                final String rentalId = (String) o3;
                // The booking state is cleared as soon as creation succeeds, before the status
                // check. The status callbacks below read nothing from RentalManager.
                rentalManager.reset();
                sessionManager.checkStatus(true, new SessionManager.Callback<Status>(o4 ->
                              {
                                  final Status status = (Status) o4;
                                  dispatchStop();

                                  CheckoutView listener = getListener();
                                  if (listener != null) {
                                      // Searches pending services for the returned id. The first
                                      // match is shown, as unavailable when its state is Feedback.
                                      // With no match, nothing is shown.
                                      for (final ServiceRecord service : status.getPendingServices()) {
                                          if (Intrinsics.areEqual(service.getId(), rentalId)) {
                                              if (service.getState() instanceof ServiceRecord.ServiceState.Feedback) {
                                                  listener.showProductUnavailable(service);
                                              } else
                                                  listener.showProduct(service);

                                              break;
                                          }
                                      }
                                  }


                                  return Unit.INSTANCE;
                              }
                , o5 -> {
                          final Throwable error = (Throwable) o5;
                          dispatchStop();
                          CheckoutView listener = getListener();
                          if (listener != null) {
                              if (error instanceof NetworkException) {
                                  String message = error.getMessage();
                                  if (message == null) {
                                      message = "";
                                  }
                                  listener.showError(message);
                              } else
                                  listener.showGenericError();

                          }
                          return Unit.INSTANCE;
                      }));

                return Unit.INSTANCE;
            });
            rentalResult.setOnError(o4 -> {
                final Throwable error = (Throwable) o4;
                dispatchStop();

                CheckoutView listener = getListener();
                if (listener != null) {
                    // Domain exceptions are tested before transport ones. On SoldOutException the
                    // current vehicle type is passed to showCustomer.
                    if (error instanceof SoldOutException) {
                        listener.showCustomer(rentalManager.getVehicleType());
                    } else if (error instanceof RentalDatesOverlapException) {
                        listener.showRentalOverlap();
                    } else if (error instanceof InsufficientTimeToCreateRentalException) {
                        listener.showMinimumHours(((InsufficientTimeToCreateRentalException) error).getRemainingTime());
                    } else if (error instanceof InsuranceMissingException) {
                        listener.showInsuranceMissing();
                    } else if (error instanceof InvalidDateRangeException) {
                        listener.showInvalidDates();
                    } else if (error instanceof NetworkException) {
                        String message = error.getMessage();
                        if (message == null) {
                            message = "";
                        }

                        listener.showError(message);
                    } else if (error instanceof RateLimitException) {
                        String string = application.getString(R.string.RateLimitError);
                        listener.showError(string);
                    } else if (error instanceof ConnectException) {
                        String string = application.getString(R.string.server_connection_error);
                        listener.showConnectionError(string);
                    } else if (error instanceof UnknownHostException) {
                        String string = application.getString(R.string.error_connection_description);
                        listener.showConnectionError(string);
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
     * Returns the user, or else the result of notifyEmptyState: Unit when the view was told and
     * null when no listener is attached.
     */
    public Object getRentalOrPlaceholder() {
        UserAccount currentRental = getCurrentRental();
        return (Object) (currentRental != null ? currentRental : notifyEmptyState());
    }

    private Unit notifyEmptyState() {
        CheckoutView listener = getListener();
        if (listener != null) {
            listener.showNoRentalState();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * With a user it navigates and returns Unit even if no listener is attached. Without a user it
     * returns null when there is no listener.
     */
    public Unit onBackPressed() {
        if (getCurrentRental() != null) {
            navigateToCheckout();
        } else {
            CheckoutView listener = getListener();
            if (listener == null) {
                return null;
            }
            listener.showSignIn();
        }
        return Unit.INSTANCE;
    }

    public Unit onHelpClicked() {
        Unit unit;
        CheckoutView listener = getListener();
        if (listener != null) {
            listener.showLoginPrompt();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    public void onSupportClicked() {
        if (getCurrentRental() != null) {
            CheckoutView listener = getListener();
            if (listener != null) {
                listener.showRentalOptions();
            }

        } else {
            CheckoutView listener2 = getListener();
            if (listener2 != null) {
                listener2.showSignIn();
            }
        }

    }

    public Unit onInfoClicked() {
        Unit unit;
        CheckoutView listener = getListener();
        if (listener != null) {
            listener.showTerms();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    public void onEditClicked() {
        if (getCurrentRental() == null) {
            CheckoutView listener = getListener();
            if (listener != null) {
                listener.showSignIn();
            }
        } else {
            CheckoutView listener2 = getListener();
            if (listener2 != null) {
                listener2.showExtras();
            }
        }
    }

    /**
     * The listener is checked here and again inside notifyEmptyState; null is returned when none
     * is attached.
     */
    public Unit onEmptyClicked() {
        Unit unit = null;

        CheckoutView listener = getListener();
        if (listener != null) {

            unit = notifyEmptyState();
        }

        return unit;
    }

    public void showDisclaimer() {
        // The URL comes from the remote config key "disclaimerCheckoutUrl". The terms view is
        // tracked only when a vehicle type is known.
        String disclaimerUrl = this.remoteConfigManager.getString("disclaimerCheckoutUrl");

        CheckoutView listener = getListener();
        if (listener != null) {
            listener.showDisclaimerUrl(disclaimerUrl);
        }

        Vehicle vehicle = this.rentalManager.getVehicleType();
        if (vehicle != null) {
            AnalyticsTracker.trackViewTerms$default(this.analyticsManager, vehicle.getId(), vehicle.getBrand(), vehicle.getModel(), null, 8, null);
        }

    }

    public Unit onExtrasClicked() {
        Unit unit;
        CheckoutView listener = getListener();
        if (listener != null) {
            listener.showExtras();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    public Unit onPaymentClicked() {
        Unit unit;
        CheckoutView listener = getListener();
        if (listener != null) {
            listener.showPaymentOptions();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    public Unit onAddressClicked() {
        Unit unit;
        CheckoutView listener = getListener();
        if (listener != null) {
            listener.showInfo();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    /**
     * The first toggle selects index 1 and the next one index 0. Checkout stays disabled until
     * either quote callback sets it back to true.
     */
    public void toggleInsurance() {
        this.insuranceToggled = !this.insuranceToggled;
        this.rentalManager.setInsurance(this.insurances.get(this.insuranceToggled ? 1 : 0));

        CheckoutView listener = getListener();
        if (listener != null) {
            listener.setCheckoutReady(false);
        }
        recalculateCheckout();
    }

    public void showInsuranceDetails() {
        // Pairs the values of the first and second loaded insurance for showPriceTotals.
        Insurance full = this.insurances.get(0);
        Insurance thirdPartyLiability = this.insurances.get(1);
        CheckoutView listener = getListener();

        if (listener != null) {
            listener.showPriceTotals(full.getExcess(), thirdPartyLiability.getExcess(), full.getMaxCover(), thirdPartyLiability.getMaxCover());
        }

    }

    /**
     * insurances starts as an empty list, so the field is non-null before loadInsurances
     * completes.
     */
    @Inject
    public CheckoutPresenter(Application application, MainThread mainThread, RentalManager rentalManager, SessionManager sessionManager, ActivityTracker navigationManage, AnalyticsTracker analyticsManager, ConfigGateway createRentalUseCase, RemoteConfig remoteConfigManager, ZoneListUseCase getExtraServicesUseCase, CreateRental calculateCheckout, SetFlagUseCase getUserWallet, SearchUseCase getInsurancesUseCase) {
        super(application);

        this.application = application;
        this.mainThread = mainThread;
        this.rentalManager = rentalManager;
        this.sessionManager = sessionManager;
        this.navigationManager = navigationManage;
        this.analyticsManager = analyticsManager;
        this.createRentalUseCase = createRentalUseCase;
        this.remoteConfigManager = remoteConfigManager;
        this.extraServicesUseCase = getExtraServicesUseCase;
        this.calculateCheckoutUseCase = calculateCheckout;
        this.userWallet = getUserWallet;
        this.insurancesUseCase = getInsurancesUseCase;
        this.insurances = CollectionsKt.emptyList();
    }

    /**
     * Static bridges that take the presenter as an argument; the callbacks above use
     * getMainThread, setPaymentValid and reloadWallet.
     */
    public static final MainThread getMainThread(CheckoutPresenter presenter) {
        return presenter.mainThread;
    }

    public static final void setCheckout(CheckoutPresenter presenter, RentalPlan checkout) {
        presenter.checkout = checkout;
    }

    public static final void setInsurances(CheckoutPresenter presenter, List insurances) {
        presenter.insurances = insurances;
    }

    public static final void setPaymentValid(CheckoutPresenter presenter, boolean paymentValid) {
        presenter.paymentValid = paymentValid;
    }

    public static final void reloadWallet(CheckoutPresenter presenter) {
        presenter.loadWallet();
    }

    /**
     * Only forwards to trackCheckout; it does not store the plan in checkout.
     */
    public static final void onCheckoutReady(CheckoutPresenter presenter, RentalPlan checkout) {
        presenter.trackCheckout(checkout);
    }

    public static final Application getApplication(CheckoutPresenter presenter) {
        return presenter.application;
    }

    public static final RentalManager getRentalManager(CheckoutPresenter presenter) {
        return presenter.rentalManager;
    }

    public static final void refreshProgress(CheckoutPresenter presenter) {
        presenter.updateProgress();
    }

    public static final void refreshInsuranceState(CheckoutPresenter presenter) {
        presenter.updateInsuranceState();
    }

    public static final void refreshWalletState(CheckoutPresenter presenter) {
        presenter.updateWalletState();
    }

    public static final void refreshRentalStatus(CheckoutPresenter presenter) {
        presenter.refreshRentalState();
    }

    public static final void refreshCheckoutPrice(CheckoutPresenter presenter) {
        presenter.recalculateCheckout();
    }

    public static final SessionManager getSessionManager(CheckoutPresenter presenter) {
        return presenter.sessionManager;
    }
}
