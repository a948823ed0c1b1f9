/*
 * Drives a subscription detail screen through a view that may be detached at any time, so every
 * view call first re-reads getListener() and is skipped when it returns null. Registering starts
 * an asynchronous details request for the current user's valid reservation and, meanwhile, renders
 * that reservation from RentalManager. A details success chains into a wallet request that shows
 * the matching card and then hands any pending card selection to the view. Unsubscribe, reactivate
 * and payment-update actions each pass a configuration function to their use case, which registers
 * success and error handlers. State is shared through RentalManager's valid reservation and
 * pickup-location Client, and through currentRental, which caches the last details result.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.Subscription;
import com.renmefen.rental.domain.entity.SubscriptionDetails;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.domain.entity.Wallet;
import com.renmefen.rental.domain.exception.AlreadyUnsubscribedException;
import com.renmefen.rental.domain.exception.DaysInAdvanceException;
import com.renmefen.rental.domain.exception.EditPaymentChargeException;
import com.renmefen.rental.domain.exception.EditPaymentMethodException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.exception.RentalForNextMonthException;
import com.renmefen.rental.domain.exception.SubscriptionNotUnsubscribedException;
import com.renmefen.rental.domain.exception.SubscriptionUnderCommitmentException;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.usecase2.CancelSubscription;
import com.renmefen.rental.domain.usecase2.GetMySubscriptionDetails;
import com.renmefen.rental.domain.usecase2.ReactivateSubscription;
import com.renmefen.rental.domain.usecase2.UnshareSubscription;
import com.renmefen.rental.domain.update.SetFlagUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.util.DateExtensionsKt;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Presenter for managing current subscription
 */
public final class SubscriptionDetailPresenter extends NotificationBroadcaster<SubscriptionDetailPresenter.SubscriptionView> {

    private final Application application;
    private final SessionManager sessionManager;
    private final RentalManager rentalManager;
    private final GetMySubscriptionDetails mySubscriptionDetails;
    private final CancelSubscription unSubscribe;
    private final SetFlagUseCase userWallet;
    private final ReactivateSubscription reSubscribe;
    private final RemoteConfig remoteConfigManager;
    private final UnshareSubscription updateSubscriptionPayment;
    private final ActivityTracker navigationManager;
    private final AnalyticsTracker firebaseAnalyticsManager;
    /**
     * Holds the last value passed to the details success callback, including null, and is
     * otherwise never reset. Only logAnalyticsEvent reads it, so that method does nothing until a
     * details request has succeeded with a non-null result.
     */
    private SubscriptionDetails currentRental;

    /**
     * Every dependency is stored exactly as given, and the Application is also handed to the base
     * class. The SetFlagUseCase is kept as userWallet because selectPaymentMethod runs it to fetch
     * a Wallet.
     */
    @Inject
    public SubscriptionDetailPresenter(Application application, SessionManager sessionManager, RentalManager rentalManager, GetMySubscriptionDetails getMySubscriptionDetails, CancelSubscription unSubscribe, SetFlagUseCase getUserWallet, ReactivateSubscription reSubscribe, RemoteConfig remoteConfigManager, UnshareSubscription updateSubscriptionPayment, ActivityTracker navigationManager, AnalyticsTracker firebaseAnalyticsManager) {
        super(application);
        this.application = application;
        this.sessionManager = sessionManager;
        this.rentalManager = rentalManager;
        mySubscriptionDetails = getMySubscriptionDetails;
        this.unSubscribe = unSubscribe;
        userWallet = getUserWallet;
        this.reSubscribe = reSubscribe;
        this.remoteConfigManager = remoteConfigManager;
        this.updateSubscriptionPayment = updateSubscriptionPayment;
        this.navigationManager = navigationManager;
        this.firebaseAnalyticsManager = firebaseAnalyticsManager;
    }

    /**
     * Can return null when the session has no user. Callers then either pass a null id along or
     * skip their work entirely.
     */
    public final UserAccount getCurrentUser() {
        return sessionManager.getUser();
    }

    /**
     * Returns true only when a valid reservation exists, it has a non-null owner id, and that id
     * is not equal (null-safe) to the current user's id. A missing user counts as different. For
     * example, owner "u1" with no session user gives true, while a reservation whose owner id is
     * null gives false.
     */
    private final boolean isSubscriptionForOtherUser() {
        String ownerId;
        Subscription reservationEntity = rentalManager.getValidReservation();
        if (reservationEntity == null || (ownerId = reservationEntity.getOwnerId()) == null) return false;

        UserAccount user = getCurrentUser();
        return !Intrinsics.areEqual((Object) ownerId, (Object) (user != null ? user.getId() : null));
    }

    /**
     * The details request is started first, so the rental loading indicator is already showing
     * when the cached reservation is rendered. That render happens at once, without waiting for
     * the request. When there is no valid reservation, only the request runs and nothing is
     * rendered here.
     */
    @Override
    public void register() {
        super.register();
        loadRentalDetails();
        Subscription reservationEntity = rentalManager.getValidReservation();
        if (reservationEntity != null) {
            renderSubscription(reservationEntity);
        }
    }

    /**
     * Clears the checkpoint set by openSubscriptionDetails and empties RentalManager's users list
     * before the base class detaches the view. These resets therefore happen each time the
     * listener is cleared.
     */
    @Override
    public void clearListener() {
        navigationManager.clearCheckpoint();
        rentalManager.getUsers().clear();
        super.clearListener();
    }

    /**
     * Turns a reservation into view state: it hides the general loader, shows the reservation,
     * adds the renewal notice for full-month reservations, and applies the remote-config action
     * flag before setting up the buttons. Each step re-fetches the listener, so a view that
     * detaches partway through simply misses the remaining calls.
     */
    private final void renderSubscription(Subscription reservationEntity) {
        SubscriptionView view = getListener();
        if (view != null) {
            view.hideLoading();
        }

        SubscriptionView view2 = getListener();
        if (view2 != null) {
            view2.showSubscription(reservationEntity);
        }

        // Only full-month reservations get the renewal notice. Nothing hides that notice for other
        // reservations, so a view re-rendered after a state change keeps whatever it showed
        // before.
        if (reservationEntity.isFullMonth()) {
            SubscriptionView view5 = getListener();
            if (view5 != null) {
                view5.showRenewalNotice();
            }
        }

        SubscriptionView view6 = getListener();
        if (view6 != null) {
            // The enabled flag comes straight from the remote-config boolean for this key on every
            // render, so a changed config value applies the next time renderSubscription runs.
            view6.setActionEnabled(remoteConfigManager.getBoolean("isSubscriptionExtraColumnVisible"));
        }
        // The literal is the first argument and the comparison is null-safe, so a null state falls
        // through to the else branch and is treated like any subscribed state.
        if (Intrinsics.areEqual("UNSUBSCRIBED", (Object) reservationEntity.getState())) {
            // For an unsubscribed reservation, the status colour is driven by the number of days
            // until next month, and the subscribe button is hidden. No unsubscribe button is shown
            // in this branch.
            int daysUntilNextMonth = DateExtensionsKt.daysUntilNextMonth();
            SubscriptionView view7 = getListener();
            if (view7 != null) {
                view7.setStatusColor(daysUntilNextMonth);
            }

            SubscriptionView view8 = getListener();
            if (view8 != null) {
                view8.hideSubscribeButton();
            }
        } else {
            // Any other state shows the unsubscribe button. The subscribe button appears only when
            // the reservation belongs to the current user; for example, an owner id "u2" while the
            // user is "u1" hides it.
            SubscriptionView view9 = getListener();
            if (view9 != null) {
                view9.showUnsubscribeButton();
            }

            if (!isSubscriptionForOtherUser()) {
                SubscriptionView view10 = getListener();
                if (view10 != null) {
                    view10.showSubscribeButton();
                }
            } else {
                SubscriptionView view11 = getListener();
                if (view11 != null) {
                    view11.hideSubscribeButton();
                }
            }
        }
    }

    /**
     * Sends the request with arguments in the order user id, then subscription id of the valid
     * reservation. Either may be null when there is no user or no reservation, and the use case
     * receives those nulls as they are.
     */
    private final void loadRentalDetails() {
        SubscriptionView view = getListener();
        if (view != null) {
            view.showLoadingRental();
        }

        String userId;
        UserAccount user = getCurrentUser();
        if (user != null) {
            userId = user.getId();
        } else {
            userId = null;
        }
        GetMySubscriptionDetails detailsUseCase = mySubscriptionDetails;
        UseCase.Callback2<SubscriptionDetails> callback = new UseCase.Callback2<SubscriptionDetails>() {
            @Override
            public void onSuccess(SubscriptionDetails details) {
                SubscriptionView loadingView = SubscriptionDetailPresenter.this.getListener();
                if (loadingView != null) {
                    loadingView.hideLoadingRental();
                }

                // The result is cached before the null check, so a successful but empty response
                // clears details that were loaded earlier.
                SubscriptionDetailPresenter.this.currentRental = details;
                if (details != null) {
                    SubscriptionView rentalView = SubscriptionDetailPresenter.this.getListener();
                    if (rentalView != null) {
                        rentalView.showRental(details);
                    }

                    // The wallet lookup is chained only for non-null details, using the card id
                    // those details report. An empty response therefore leaves the payment area
                    // untouched.
                    SubscriptionDetailPresenter.this.selectPaymentMethod(details.getCardId());
                }
            }

            @Override
            public void onError(Throwable error) {
                // Nothing is done at all when the view is detached, not even hiding the loader.
                // Otherwise the loader is hidden first and the error type picks exactly one
                // presentation.
                SubscriptionView view = SubscriptionDetailPresenter.this.getListener();
                if (view != null) {
                    SubscriptionView view2 = SubscriptionDetailPresenter.this.getListener();
                    if (view2 != null) {
                        view2.hideLoadingRental();
                    }

                    // The type checks run in order, and the first match wins. NetworkException
                    // only opens the network dialog, while ConnectException and
                    // UnknownHostException show their own string resource and then also open the
                    // same dialog. Any type not listed gets the generic error.
                    if (error instanceof NetworkException) {
                        view.showNetworkErrorDialog();
                    } else if (error instanceof RateLimitException) {
                        String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.RateLimitError);
                        view.showErrorMessage(message);
                    } else if (error instanceof ConnectException) {
                        String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.server_connection_error);
                        view.showConnectionError(message);
                        SubscriptionView dialogView = SubscriptionDetailPresenter.this.getListener();
                        if (dialogView != null) {
                            dialogView.showNetworkErrorDialog();
                        }
                    } else if (error instanceof UnknownHostException) {
                        String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.error_connection_description);
                        view.showConnectionError(message);
                        SubscriptionView dialogView = SubscriptionDetailPresenter.this.getListener();
                        if (dialogView != null) {
                            dialogView.showNetworkErrorDialog();
                        }
                    } else {
                        view.showGenericError();
                    }
                }
            }
        };
        Object[] args = new Object[2];
        args[0] = userId;
        Subscription subscription = rentalManager.getValidReservation();
        args[1] = subscription != null ? subscription.getSubscriptionId() : null;
        detailsUseCase.execute(callback, args);
    }

    /**
     * Shows the payment-method loader and requests the current user's wallet, passing the user id
     * (possibly null) and false as its two arguments. The callback runs later and is the only
     * place the loader is hidden again.
     */
    private final void selectPaymentMethod(final String cardId) {
        SubscriptionView view = getListener();
        if (view != null) {
            view.showLoadingPaymentMethod();
        }
        UseCase.Callback2<Wallet> callback = new UseCase.Callback2<Wallet>() {
            @Override
            public void onSuccess(Wallet wallet) {
                // All of this work, including the pending-selection step, needs an attached view.
                // A success that arrives after detach does nothing.
                SubscriptionView view = getListener();
                if (view != null) {
                    view.hideLoadingPaymentMethod();
                    if (wallet != null) {
                        List<Client> cards = wallet.getCards();
                        if (cards != null) {
                            // First card of the wallet matching the subscription's card
                            Client selectedCard = null;
                            // Each card's getFirstName value is compared with cardId using
                            // null-safe equality, and the first equal card wins. When cardId is
                            // null, a card whose value is also null would match. When nothing
                            // matches, or the wallet or its card list is null, no payment method
                            // is shown.
                            for (Client card : cards) {
                                if (Intrinsics.areEqual((Object) card.getFirstName(), (Object) cardId)) {
                                    selectedCard = card;
                                    break;
                                }
                            }
                            if (selectedCard != null) {
                                view.showPaymentMethod(selectedCard);
                            }
                        }
                    }
                    // Runs after every successful wallet load with an attached view, whether or
                    // not a matching card was found, so a pending selection is looked at once the
                    // current card is known.
                    clearSelectedPaymentMethod(cardId);
                }
            }

            @Override
            public void onError(Throwable error) {
                // On failure the loader is hidden and no message is shown. The pending selection
                // in RentalManager is left as it was.
                SubscriptionView view = getListener();
                if (view != null) {
                    view.hideLoadingPaymentMethod();
                }
            }
        };
        Object[] args = new Object[2];
        UserAccount user = getCurrentUser();
        args[0] = user != null ? user.getId() : null;
        args[1] = false;
        userWallet.execute(callback, args);
    }

    /**
     * RentalManager's pickup-location Client acts as a pending card choice. When it exists and its
     * getFirstName value differs from cardId, it is cleared and passed to the view with the user
     * id. For example, pending "B" against subscription card "A" is cleared and shown, while
     * pending "A" against "A" stays stored and nothing is shown.
     */
    private final void clearSelectedPaymentMethod(String cardId) {
        Client card = rentalManager.getPickupLocation();
        Client pendingCard;
        if (card != null) {
            // Only a selection that differs from the current card is still pending
            pendingCard = !Intrinsics.areEqual((Object) card.getFirstName(), (Object) cardId) ? card : null;
            if (pendingCard != null) {
                // The selection is cleared before the user checks, so with no user or a null user
                // id it is dropped without ever reaching the view.
                rentalManager.setPickupLocation(null);
                UserAccount user = getCurrentUser();
                if (user != null) {
                    String userId = user.getId();
                    if (userId != null) {
                        SubscriptionView view = getListener();
                        if (view != null) {
                            view.showMethodSelected(userId, pendingCard);
                        }
                    }
                }
            }
        }
    }

    /**
     * A reservation owned by someone else only shows the requires-action prompt. Otherwise the
     * options open for the valid reservation, and nothing happens when there is none.
     */
    public final void handleSubscriptionAction() {
        SubscriptionView view;
        if (isSubscriptionForOtherUser()) {
            view = getListener();
            if (view != null) {
                view.showRequiresAction();
            }
        } else {
            Subscription subscription = rentalManager.getValidReservation();
            if (subscription != null) {
                view = getListener();
                if (view != null) {
                    view.showSubscriptionOptions(subscription);
                }
            }
        }
    }

    /**
     * Returns Unit.INSTANCE when the request was started and null when there is no user or the
     * user id is null, so a caller can tell whether anything was sent.
     */
    public final Unit unsubscribe(Subscription subscription) {
        UserAccount user = getCurrentUser();
        if (user != null) {
            String userId = user.getId();
            if (userId != null) {
                performUnsubscribe(userId, subscription);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * Shows the blocking loading dialog, then passes cancelAsync a function that receives the
     * AsyncUseCase and registers the success and error handlers on it. The dialog is hidden only
     * inside those handlers, and only when a view is attached at that moment.
     */
    private final void performUnsubscribe(String userId, Subscription subscription) {
        SubscriptionView view = getListener();
        if (view != null) {
            view.showLoadingDialog();
        }
        final class UnsubscribeAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                configure((AsyncUseCase<Subscription>) value);
                return Unit.INSTANCE;
            }

            public final void configure(AsyncUseCase<Subscription> useCase) {
                final class OnUnsubscribeSuccess extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        handleSuccess((Subscription) value);
                        return Unit.INSTANCE;
                    }

                    public final void handleSuccess(Subscription updatedSubscription) {
                        SubscriptionView view = SubscriptionDetailPresenter.this.getListener();
                        if (view != null) {
                            view.hideLoadingDialog();
                            view.showUpdateSuccess();
                            // Renders the subscription returned by the server, not the one passed
                            // in. The buttons therefore follow the new state; for example, a
                            // returned "UNSUBSCRIBED" state hides the subscribe button and
                            // recomputes the status colour.
                            SubscriptionDetailPresenter.this.renderSubscription(updatedSubscription);
                        }
                    }

                    OnUnsubscribeSuccess() {
                        super(1);
                    }
                }
                useCase.onSuccess((Function1) (new OnUnsubscribeSuccess()));
                final class OnUnsubscribeError extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        handleError((Throwable) value);
                        return Unit.INSTANCE;
                    }

                    public final void handleError(Throwable error) {
                        SubscriptionView view = SubscriptionDetailPresenter.this.getListener();
                        if (view != null) {
                            view.hideLoadingDialog();
                            // The domain exceptions are checked first and get dedicated view
                            // messages. A NetworkException shows its own message, or an empty
                            // string when that message is null. Rate-limit and connection errors
                            // use string resources, and anything else gets the generic error.
                            if (error instanceof DaysInAdvanceException) {
                                view.showDaysInAdvanceError();
                            } else if (error instanceof SubscriptionUnderCommitmentException) {
                                view.showCommitmentError();
                            } else if (error instanceof RentalForNextMonthException) {
                                view.showNextMonthRentalError();
                            } else if (error instanceof AlreadyUnsubscribedException) {
                                String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.AlreadyUnsubscribedError);
                                view.showErrorMessage(message);
                            } else if (error instanceof NetworkException) {
                                String message = error.getMessage();
                                if (message == null) {
                                    message = "";
                                }

                                view.showErrorMessage(message);
                            } else if (error instanceof RateLimitException) {
                                String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.RateLimitError);
                                view.showErrorMessage(message);
                            } else if (error instanceof ConnectException) {
                                String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.server_connection_error);
                                view.showConnectionError(message);
                            } else if (error instanceof UnknownHostException) {
                                String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.error_connection_description);
                                view.showConnectionError(message);
                            } else {
                                view.showGenericError();
                            }
                        }

                    }

                    OnUnsubscribeError() {
                        super(1);
                    }
                }
                useCase.onError((Function1) (new OnUnsubscribeError()));
            }

            UnsubscribeAction() {
                super(1);
            }
        }
        // subscription must be non-null because its id is read directly. Whatever the caller
        // passes is cancelled, which need not be RentalManager's valid reservation.
        unSubscribe.cancelAsync(userId, subscription.getSubscriptionId(), (Function1) (new UnsubscribeAction()));
    }

    /**
     * Records this activity as the navigation checkpoint before notifying the view. clearListener
     * clears the checkpoint again.
     */
    public final void openSubscriptionDetails() {
        navigationManager.setCheckpoint(SubscriptionDetailActivity.class);
        SubscriptionView view = getListener();
        if (view != null) {
            view.onNavigated();
        }
    }

    /**
     * Does nothing when there is no valid reservation. Otherwise it sends the user id, the
     * reservation's subscription id and cardId to the use case, along with a function that
     * registers the success and error handlers. No loader is shown for this request.
     */
    public final void updatePaymentMethod(String userId, String cardId) {
        Subscription subscription = rentalManager.getValidReservation();
        if (subscription != null) {
            final class UpdatePaymentMethodAction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object value) {
                    configure((AsyncUseCase<Unit>) value);
                    return Unit.INSTANCE;
                }

                public final void configure(AsyncUseCase<Unit> useCase) {
                    final class OnUpdatePaymentMethodSuccess extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object value) {
                            handleSuccess((Unit) value);
                            return Unit.INSTANCE;
                        }

                        public final void handleSuccess(Unit it) {
                            // On success the details are reloaded, which also repeats the wallet
                            // lookup. The view is then given the pending pickup-location Client,
                            // which may be null, and that selection is cleared. The read has to
                            // happen before the clear, or the view would always receive null.
                            SubscriptionDetailPresenter.this.loadRentalDetails();
                            SubscriptionView view = SubscriptionDetailPresenter.this.getListener();
                            if (view != null) {
                                view.showPaymentMethodChange(SubscriptionDetailPresenter.this.rentalManager.getPickupLocation());
                            }
                            SubscriptionDetailPresenter.this.rentalManager.setPickupLocation(null);
                        }

                        OnUpdatePaymentMethodSuccess() {
                            super(1);
                        }
                    }
                    useCase.onSuccess((Function1) (new OnUpdatePaymentMethodSuccess()));
                    final class OnUpdatePaymentMethodError extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object value) {
                            handleError((Throwable) value);
                            return Unit.INSTANCE;
                        }

                        /**
                         * Unlike the other handlers, this one has no loader to hide.
                         * Payment-method and charge exceptions get dedicated messages, and the
                         * remaining types follow the same order and mapping as in the unsubscribe
                         * handler.
                         */
                        public final void handleError(Throwable error) {
                            SubscriptionView view = SubscriptionDetailPresenter.this.getListener();
                            if (view != null) {
                                if (error instanceof EditPaymentMethodException) {
                                    view.showPaymentMethodError();
                                } else if (error instanceof EditPaymentChargeException) {
                                    view.showChargeError();
                                } else if (error instanceof NetworkException) {
                                    String message = error.getMessage();
                                    if (message == null) {
                                        message = "";
                                    }

                                    view.showErrorMessage(message);
                                } else if (error instanceof RateLimitException) {
                                    String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.RateLimitError);
                                    view.showErrorMessage(message);
                                } else if (error instanceof ConnectException) {
                                    String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.server_connection_error);
                                    view.showConnectionError(message);
                                } else if (error instanceof UnknownHostException) {
                                    String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.error_connection_description);
                                    view.showConnectionError(message);
                                } else {
                                    view.showGenericError();
                                }
                            }

                        }

                        OnUpdatePaymentMethodError() {
                            super(1);
                        }
                    }
                    useCase.onError((Function1) (new OnUpdatePaymentMethodError()));
                }

                UpdatePaymentMethodAction() {
                    super(1);
                }
            }
            updateSubscriptionPayment.invoke(userId, subscription.getSubscriptionId(), cardId, (Function1) (new UpdatePaymentMethodAction()));
        }
    }

    /**
     * Drops any pending card choice, so a later wallet load has nothing to hand to
     * showMethodSelected.
     */
    public final void clearPaymentMethodSelection() {
        rentalManager.setPickupLocation(null);
    }

    /**
     * Does nothing until currentRental is set. It first shows the terms URL when the details
     * include one. Then, only when a valid reservation exists, it tracks a terms view with the
     * vehicle id, brand and model (each null when the details have no vehicle type) and the
     * reservation's subscription type.
     */
    public final void logAnalyticsEvent() {
        SubscriptionDetails rental = currentRental;
        if (rental != null) {
            String termsUrl = rental.getTermsAndConditionsUrl();
            if (termsUrl != null) {
                SubscriptionView view = getListener();
                if (view != null) {
                    view.showAddress(termsUrl);
                }
            }

            Subscription reservationEntity = rentalManager.getValidReservation();
            if (reservationEntity != null) {
                AnalyticsTracker tracker = firebaseAnalyticsManager;
                Vehicle vehicle = rental.getVehicleType();
                String vehicleId = vehicle != null ? vehicle.getId() : null;
                vehicle = rental.getVehicleType();
                String brand = vehicle != null ? vehicle.getBrand() : null;
                vehicle = rental.getVehicleType();
                String model = vehicle != null ? vehicle.getModel() : null;
                String subscriptionType = reservationEntity.getSubscriptionType();
                tracker.trackViewTerms(vehicleId, brand, model, subscriptionType);
            }
        }
    }

    /**
     * Uses the same ownership gate as handleSubscriptionAction, but opens the renew options
     * instead. Nothing happens when there is no valid reservation.
     */
    public final void handleRenewalAction() {
        if (isSubscriptionForOtherUser()) {
            SubscriptionView view = getListener();
            if (view != null) {
                view.showRequiresAction();
            }
        } else {
            Subscription subscription = rentalManager.getValidReservation();
            if (subscription != null) {
                SubscriptionView view = getListener();
                if (view != null) {
                    view.showRenewOptions(subscription);
                }
            }
        }
    }

    /**
     * Returns Unit.INSTANCE when reactivation was started and null when there is no user or no
     * user id, like unsubscribe.
     */
    public final Unit reSubscribe(Subscription subscription) {
        UserAccount user;
        String userId;
        user = getCurrentUser();
        if (user != null) {
            userId = user.getId();
            if (userId != null) {
                reSubscribeSubscription(userId, subscription);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * Surrounds the request with showUnsubscribing and hideUnsubscribing and reports success with
     * showUnsubscribeSuccess. As with cancelling, the handlers are registered through the function
     * passed to reactivateAsync.
     */
    private final void reSubscribeSubscription(String userId, Subscription subscription) {
        SubscriptionView view = getListener();
        if (view != null) {
            view.showUnsubscribing();
        }
        final class ReSubscribeAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                configure((AsyncUseCase<Subscription>) value);
                return Unit.INSTANCE;
            }

            public final void configure(AsyncUseCase<Subscription> useCase) {
                final class OnReSubscribeSuccess extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        handleSuccess((Subscription) value);
                        return Unit.INSTANCE;
                    }

                    public final void handleSuccess(Subscription updatedSubscription) {
                        SubscriptionView view = SubscriptionDetailPresenter.this.getListener();
                        if (view != null) {
                            view.hideUnsubscribing();
                            view.showUnsubscribeSuccess();
                            // Re-renders from the subscription the server returned, so a state
                            // other than "UNSUBSCRIBED" brings back the unsubscribe button and the
                            // ownership-dependent subscribe button.
                            SubscriptionDetailPresenter.this.renderSubscription(updatedSubscription);
                        }

                    }

                    OnReSubscribeSuccess() {
                        super(1);
                    }
                }
                useCase.onSuccess((Function1) (new OnReSubscribeSuccess()));
                final class OnReSubscribeError extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        handleError((Throwable) value);
                        return Unit.INSTANCE;
                    }

                    public final void handleError(Throwable it) {
                        SubscriptionView view = SubscriptionDetailPresenter.this.getListener();
                        if (view != null) {
                            view.hideUnsubscribing();
                            // A SubscriptionNotUnsubscribedException gets its own string resource.
                            // NetworkException and the remaining types are mapped the same way as
                            // in the unsubscribe error handler.
                            if (it instanceof SubscriptionNotUnsubscribedException) {
                                String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.SubscriptionNotUnsubscribedError);
                                view.showErrorMessage(message);
                            } else if (it instanceof NetworkException) {
                                String message = it.getMessage();
                                if (message == null) {
                                    message = "";
                                }

                                view.showErrorMessage(message);
                            } else if (it instanceof RateLimitException) {
                                String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.RateLimitError);
                                view.showErrorMessage(message);
                            } else if (it instanceof ConnectException) {
                                String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.server_connection_error);
                                view.showConnectionError(message);
                            } else if (it instanceof UnknownHostException) {
                                String message = SubscriptionDetailPresenter.this.application.getString(com.renmefen.bipi.R.string.error_connection_description);
                                view.showConnectionError(message);
                            } else {
                                view.showGenericError();
                            }
                        }

                    }

                    OnReSubscribeError() {
                        super(1);
                    }
                }
                useCase.onError((Function1) (new OnReSubscribeError()));
            }

            ReSubscribeAction() {
                super(1);
            }
        }
        // As with cancelling, subscription must be non-null, and only its subscription id is sent,
        // together with the user id.
        reSubscribe.reactivateAsync(userId, subscription.getSubscriptionId(), (Function1) (new ReSubscribeAction()));
    }

    /**
     * Returns Unit.INSTANCE when a view received the dialog and null when none is attached.
     */
    public final Unit showNetworkError() {
        SubscriptionView view = getListener();
        Unit result;
        if (view != null) {
            view.showNetworkErrorDialog();
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        return result;
    }

    public final void release() {
    }

    /**
     * View driven by the subscription presenter.
     */
    public interface SubscriptionView extends NotificationBroadcaster.NotificationCallback {

        void showPaymentMethodError();

        void showRequiresAction();

        void showCommitmentError();

        void showChargeError();

        void showGenericError();

        /**
         * Receives the day count from daysUntilNextMonth, and is called only for unsubscribed
         * reservations.
         */
        void setStatusColor(int daysUntilNextMonth);

        void showSubscription(Subscription subscription);

        void showRental(SubscriptionDetails details);

        void showPaymentMethod(Client selectedCard);

        /**
         * Receives a non-null user id and the pending card that differed from the subscription's
         * card.
         */
        void showMethodSelected(String userId, Client selectedCard);

        void showAddress(String url);

        void showSubscriptionOptions(Subscription mySubscription);

        /**
         * The flag is the remote-config boolean read on each render.
         */
        void setActionEnabled(boolean enabled);

        /**
         * May receive null when no card selection was pending at the time the update succeeded.
         */
        void showPaymentMethodChange(Client pickupLocation);

        void showErrorMessage(String message);

        void showRenewOptions(Subscription mySubscription);

        void showConnectionError(String message);

        void hideLoading();

        void showRenewalNotice();

        void showSubscribeButton();

        void hideSubscribeButton();

        void showUnsubscribeButton();

        void showUpdateSuccess();

        void showUnsubscribeSuccess();

        void onNavigated();

        void showNetworkErrorDialog();

        void showLoadingDialog();

        void hideLoadingDialog();

        void showUnsubscribing();

        void hideUnsubscribing();

        void showLoadingRental();

        void hideLoadingRental();

        void showLoadingPaymentMethod();

        void hideLoadingPaymentMethod();

        void showDaysInAdvanceError();

        void showNextMonthRentalError();
    }
}
