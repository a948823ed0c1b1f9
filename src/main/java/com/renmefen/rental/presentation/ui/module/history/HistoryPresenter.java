/*
 * Loads a signed-in user's rental history from two sources at once: the pending services from the
 * session status check and the booking list from the history use case. It hands both to a
 * HistoryView once each has arrived. Each load clears its own loaded flag before it starts and
 * sets it in its success callback. scheduleUpdate acts only when both flags are set: it moves
 * feedback-state services into the booking list, then posts the view update through MainThread. An
 * error from either load becomes one view message, chosen by exception type.
 */
package com.renmefen.rental.presentation.ui.module.history;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Booking;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.Status;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.listing.GetBranches;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HistoryPresenter extends NotificationBroadcaster<HistoryPresenter.HistoryView> {

    private final Application application;
    private final MainThread mainThread;
    private final SessionManager sessionManager;
    /**
     * Fetches the booking list for the current user id through execute2; see loadRentalItems.
     */
    private final GetBranches historyUseCase;

    /**
     * Bookings for the history list; after splitRentals, feedback-state services wrapped as
     * Booking sit at its front.
     */
    private final List<Booking> rentalItems = new ArrayList<>();
    /**
     * Pending services from the last status check; after splitRentals it keeps only the ones not
     * in the Feedback state.
     */
    private final List<ServiceRecord> rentals = new ArrayList<>();

    /**
     * Set by the success callback of loadRentalPage and loadRentalItems respectively, and cleared
     * when each load starts; scheduleUpdate does nothing until both are true.
     */
    private boolean rentalsLoaded;
    private boolean itemsLoaded;
    /**
     * Start of the current load round, passed to mainThread.postDelayed together with the value
     * 1000.
     */
    private long loadStartTime;

    @Inject
    public HistoryPresenter(Application application, MainThread mainThread, SessionManager sessionManager,
                     GetBranches getHistoryUseCase) {
        super(application);
        this.application = application;
        this.mainThread = mainThread;
        this.sessionManager = sessionManager;
        this.historyUseCase = getHistoryUseCase;
    }

    /**
     * Screen contract the presenter drives; every call on it is guarded by a null check on
     * getListener().
     */
    public interface HistoryView extends NotificationBroadcaster.NotificationCallback {

        void showRental(ServiceRecord status);

        void showActiveRental(ServiceRecord pendingService);

        void showRentals(List<ServiceRecord> upcomingRentals, List<Booking> items);

        void showSessionExpired();

        void showError(String errorText);

        void showGenericError();

        void setEmptyViewVisible(boolean visible);

        void showConnectionError(String description);
    }

    @Override
    public void register() {
        super.register();
        // Without a signed-in user nothing is loaded and the view is told the session has expired
        // instead.
        if (sessionManager.getUser() == null) {
            final HistoryView view = getListener();
            if (view != null) {
                view.showSessionExpired();
            }
        } else {
            // Both loads start together, and whichever succeeds second triggers the combined
            // update.
            loadStartTime = System.currentTimeMillis();
            loadRentalItems();
            loadRentalPage(false);
        }
    }

    //region CALLBACKS- START
    private void loadRentalItems() {
        dispatchStart();
        itemsLoaded = false;
        UserAccount user = sessionManager.getUser();
        // The use case receives a one-element list holding the user id, or null if the user is
        // gone by now; results arrive through the onSuccess and onError handlers set on the
        // receiver.
        historyUseCase.execute2(CollectionsKt.listOf(user != null ? user.getId() : null), new Function1<AsyncUseCase<List<? extends Booking>>, Unit>() {
            @Override
            public Unit invoke(AsyncUseCase<List<? extends Booking>> receiver) {
                receiver.onSuccess(new Function1<List<? extends Booking>, Unit>() {
                    @Override
                    public Unit invoke(List<? extends Booking> historyItems) {
                        itemsLoaded = true;
                        List<Booking> list = rentalItems;
                        // Replaced rather than appended, so reloading doesn't duplicate entries;
                        // this also drops feedback bookings inserted by an earlier splitRentals.
                        list.clear();
                        CollectionsKt.addAll(list, historyItems);
                        // With no view attached no update is scheduled, although the list has
                        // already been refilled.
                        if (getListener() != null) {
                            scheduleUpdate();
                        }
                        return Unit.INSTANCE;
                    }
                });

                receiver.onError(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable error) {
                        // Maps the error to one view message. For example, an UnknownHostException
                        // shows the error_connection_description text through showConnectionError,
                        // while a NetworkException with a null message shows an empty string
                        // through showError.
                        dispatchStop();
                        HistoryView view = getListener();
                        if (view != null) {
                            if (error instanceof NetworkException) {
                                view.showError(((NetworkException) error).getMessage() == null ? "" : ((NetworkException) error).getMessage());
                            } else if (error instanceof RateLimitException) {
                                view.showError(application.getString(R.string.RateLimitError));
                            } else if (error instanceof ConnectException) {
                                view.showConnectionError(application.getString(R.string.server_connection_error));
                            } else if (error instanceof UnknownHostException) {
                                view.showConnectionError(application.getString(R.string.error_connection_description));
                            } else {
                                view.showGenericError();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * refresh is forwarded to checkStatus; register passes false and refresh() passes true.
     */
    private void loadRentalPage(boolean refresh) {
        dispatchStart();
        rentalsLoaded = false;
        // Success and error handlers are wrapped together in a SessionManager.Callback.
        sessionManager.checkStatus(refresh, new SessionManager.Callback<>(new Function1<Status, Unit>() {
            @Override
            public Unit invoke(Status status) {
                rentalsLoaded = true;
                List<ServiceRecord> list = rentals;
                list.clear();
                // Only services the status reports as pending are kept; otherwise the list stays
                // empty.
                if (status.hasPendingServices()) {
                    CollectionsKt.addAll(list, status.getPendingServices());
                }
                final HistoryView view = getListener();
                if (view != null) {
                    scheduleUpdate();
                }
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                // Same exception-to-message mapping as in loadRentalItems.
                dispatchStop();
                HistoryView view = getListener();
                if (view != null) {
                    if (error instanceof NetworkException) {
                        view.showError(((NetworkException) error).getMessage() == null ? "" : ((NetworkException) error).getMessage());
                    } else if (error instanceof RateLimitException) {
                        view.showError(application.getString(R.string.RateLimitError));
                    } else if (error instanceof ConnectException) {
                        view.showConnectionError(application.getString(R.string.server_connection_error));
                    } else if (error instanceof UnknownHostException) {
                        view.showConnectionError(application.getString(R.string.error_connection_description));
                    } else {
                        view.showGenericError();
                    }
                }
                return Unit.INSTANCE;
            }
        }));
    }
    //region CALLBACKS- END

    private void scheduleUpdate() {
        // The first load to finish returns here with no effect; only the second finisher splits
        // the lists and posts the update.
        if (rentalsLoaded && itemsLoaded) {
            // Runs before posting, so the lists are already split when the posted block hands them
            // to the view.
            splitRentals();

            // The view and lists are read when the posted block runs, not now; if no view is
            // attached by then, nothing is shown.
            mainThread.postDelayed(loadStartTime, 1000, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    final HistoryView view = getListener();
                    if (view != null) {
                        dispatchStop();
                        // When both lists are empty the empty view is shown in place of the lists.
                        if (rentals.size() > 0 || rentalItems.size() > 0) {
                            // The view receives the presenter's own lists, not copies.
                            view.showRentals(rentals, rentalItems);
                            view.setEmptyViewVisible(false);
                        } else if (rentalItems.size() == 0 && rentals.size() == 0) {
                            view.setEmptyViewVisible(true);
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Moves the rentals waiting for feedback out of the rentals list and puts them, as bookings,
     * at the top of the rental items.
     */
    private void splitRentals() {
        List<ServiceRecord> feedbackList = new ArrayList<>();
        List<ServiceRecord> otherList = new ArrayList<>();
        for (ServiceRecord rental : rentals) {
            if (rental.getState() instanceof ServiceRecord.ServiceState.Feedback) {
                feedbackList.add(rental);
                continue;
            }
            otherList.add(rental);
        }
        // First holds the Feedback-state services and second holds the rest, each in its original
        // order.
        Pair<List<ServiceRecord>, List<ServiceRecord>> feedbackRentals = new Pair<>(feedbackList, otherList);

        rentals.clear();
        // rentals keeps its order, minus the feedback entries.
        CollectionsKt.addAll(rentals, CollectionsKt.toMutableList(feedbackRentals.getSecond()));

        List<ServiceRecord> feedbackRentalItems = feedbackRentals.getFirst();
        List<Booking> feedbackRentalBookingItems = new ArrayList<>();

        // Each feedback service is wrapped as a Booking. Example: rentals [A(Feedback), B,
        // C(Feedback)] and items [X] become rentals [B] and items [A', C', X].
        for (int i = 0; i < feedbackRentalItems.size(); i++) {
            Booking history = new Booking(feedbackRentalItems.get(i));
            feedbackRentalBookingItems.add(history);
        }

        // Inserting at index 0 puts the feedback bookings first, in their original order.
        rentalItems.addAll(0, CollectionsKt.toMutableList(feedbackRentalBookingItems));
    }

    /**
     * Routes a chosen service: the Feedback state goes to showActiveRental and any other state to
     * showRental. Returns Unit.INSTANCE when a view got the call and null when none is attached.
     */
    public final Unit showRentalStatus(ServiceRecord status) {
        if (status.getState() instanceof ServiceRecord.ServiceState.Feedback) {
            final HistoryView view = getListener();
            if (view != null) {
                view.showActiveRental(status);
                return Unit.INSTANCE;
            }
            return null;
        }
        final HistoryView view = getListener();
        if (view != null) {
            view.showRental(status);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Hides the empty view; returns null when no view is attached and Unit.INSTANCE otherwise.
     */
    public final Unit hideLoading() {
        final HistoryView view = getListener();
        if (view != null) {
            view.setEmptyViewVisible(false);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Restarts both loads, with a forced status check, and resets the start time passed to
     * postDelayed.
     */
    public final void refresh() {
        loadStartTime = System.currentTimeMillis();
        loadRentalPage(true);
        loadRentalItems();
    }
}
