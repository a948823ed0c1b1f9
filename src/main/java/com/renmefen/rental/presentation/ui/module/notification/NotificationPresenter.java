/*
 * Drives a screen that lists subscription invites and lets the user accept one, and sends every
 * result to the NotificationView attached as the inherited listener. The invite list is read
 * synchronously from rentalManager.getBranches(). refreshSession asks the session manager for a
 * status check, and both of its outcomes first stop the loading state, then either redraw the list
 * or turn the throwable into a message. Accepting goes through the ShareSubscription use case, and
 * AcceptFunction attaches the handlers that report success, a specific refusal or a
 * connection-related error. Every call to the view is guarded by a null check, so a result that
 * arrives while no view is attached is dropped.
 */
package com.renmefen.rental.presentation.ui.module.notification;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Status;
import com.renmefen.rental.domain.entity.SubscriptionInvite;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.domain.exception.AlreadyAcceptedException;
import com.renmefen.rental.domain.exception.AlreadySubscribedException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase2.ShareSubscription;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class NotificationPresenter extends NotificationBroadcaster<NotificationPresenter.NotificationView> {

    /**
     * Used to resolve the string resources for labels and error messages, and passed to
     * Vehicle.formatSizeAndCategory to build the vehicle label.
     */
    private final Application application;
    private final RentalManager rentalManager;
    private final SessionManager sessionManager;
    /**
     * Named after the action it performs: acceptInvite(...) invokes it with the user id,
     * subscription id and shared user id, plus an AcceptFunction that configures its callbacks.
     */
    private final ShareSubscription acceptInvite;

    /**
     * NotificationPresenter_Factory supplies these values, and the application is also handed to
     * the superclass.
     */
    @Inject
    public NotificationPresenter(Application application, RentalManager rentalManager, SessionManager sessionManager, ShareSubscription acceptInvite){
        super(application);

        this.application = application;
        this.rentalManager= rentalManager;
        this.sessionManager = sessionManager;
        this.acceptInvite = acceptInvite;
    }

    /**
     * Screen callbacks. Besides these methods, the inherited NotificationCallback supplies
     * onNotificationStop, which both session handlers call to end the loading state before they
     * show anything else.
     */
    public interface NotificationView extends NotificationCallback {

        void onInviteAccepted();

        void showLoading();

        void showAlreadySubscribed();

        void showAlreadyAccepted();

        void showInvites(List<SubscriptionInvite> invites);

        void showInviteDialog(SubscriptionInvite invite, String subscriptionType, String vehicleType);

        void showError(String message);

        void showConnectionError(String message);

        void showUnknownError();

        void showNoInvites();
    }

    /**
     * Renders whatever rentalManager.getBranches() returns right now. The result is Unit when a
     * view received either the list or the empty state, and null when no view is attached.
     */
    public Unit loadInvites() {
        return showInvites(rentalManager.getBranches());
    }

    /**
     * Puts the view into its loading state. The method returns Unit.INSTANCE when a view was
     * attached and null when none was, so nothing is shown in the null case.
     */
    public Unit reload(){
        NotificationView view = getListener();
        Unit result = null;
        if(view != null) {
            view.showLoading();
            result = Unit.INSTANCE;
        }
        return result;
    }

    public void confirmInvite(SubscriptionInvite invite) {
        NotificationView view = getListener();
        if(view != null) {
            // Intrinsics.areEqual compares with null safely, so only "PARTIAL" selects the partial
            // label; any other type, including null, gets the full-month label.
            String invitationType = application.getString(Intrinsics.areEqual(invite.getSubscriptionType(), "PARTIAL") ? R.string.partial_subscription_label : R.string.full_month_subscription_label);
            // When the invite has no vehicle type, both brand and model are passed as null instead
            // of being dereferenced.
            String invitationModel = Vehicle.formatSizeAndCategory(application, invite.getVehicleType()!=null? invite.getVehicleType().getBrand():null, invite.getVehicleType()!=null? invite.getVehicleType().getModel():null);
            view.showInviteDialog(invite, invitationType, invitationModel);
        }
    }

    /**
     * Requires a non-null invite, because its ids are read without a check. The method does
     * nothing when no user is signed in or the user has no id. The outcome is not returned here
     * and arrives later through the handlers that AcceptFunction registers.
     */
    @SuppressWarnings("ConstantConditions")
    public void acceptInvite(final SubscriptionInvite invite){
        UserAccount user = sessionManager.getUser();
        String userId;
        if(user!=null){
            userId= user.getId();
            if(userId != null) {
                acceptInvite.invoke(userId, invite.getSubscriptionId(), invite.getSharedUserId(), new AcceptFunction());
            }
        }
    }

    /**
     * Shows the list only when it is non-null and non-empty; a null or empty list leads to
     * showNoInvites. If the list has items but no view is attached, control falls through to the
     * empty-state branch, which also finds no view, and the method returns null.
     */
    private Unit showInvites(List<SubscriptionInvite> invites) {
        Unit addressStatus = null;
        if (invites != null && !invites.isEmpty()) {
            NotificationView view = getListener();
            if (view != null) {
                Unit inviteStatus;
                view.showInvites(invites);
                inviteStatus = Unit.INSTANCE;
                // inviteStatus was set to Unit.INSTANCE just before, so this return always happens
                // once the list is shown, and showNoInvites therefore never follows showInvites.
                if (inviteStatus != null) return inviteStatus;
            }
        }

        NotificationView view = getListener();
        if (view != null) {
            addressStatus = Unit.INSTANCE;
            view.showNoInvites();
        }
        return addressStatus;
    }

    public void refreshSession() {
        // Passes true to checkStatus and wraps the two handlers in a SessionManager.Callback. The
        // success handler gets a Status, and the error handler gets a Throwable.
        sessionManager.checkStatus(true, new SessionManager.Callback<Status>(new LoadSuccessHandler(), new LoadErrorHandler()));
    }

    /**
     * Behaves the same as reload: it shows loading and returns Unit, or returns null when no view
     * is attached.
     */
    public Unit reloadList() {
        NotificationView view = getListener();
        Unit result = null;
        if(view != null) {
            view.showLoading();
            result = Unit.INSTANCE;
        }
        return result;
    }

    /**
     * Success path of refreshSession. Lambda's arity argument of 1 matches the single parameter of
     * Function1.
     */
    private final class LoadSuccessHandler extends Lambda<Unit> implements Function1<Status, Unit> {
        LoadSuccessHandler() {
            super(1);
        }

        /**
         * Ends loading first, then reads the invite list from the rental manager again instead of
         * using the Status. The Status value is only checked for null.
         */
        public final void handleStatus(@NotNull Status it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            NotificationView view = getListener();
            if (view != null) {
                view.onNotificationStop();
            }
            List invites = rentalManager.getBranches();
            showInvites(invites);
        }

        @Override
        public Unit invoke(Status status) {
            handleStatus(status);
            return Unit.INSTANCE;
        }
    }

    /**
     * Error path of refreshSession.
     */
    private final class LoadErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        LoadErrorHandler() {
            super(1);
        }

        /**
         * Loading is stopped before any message is shown. The first instanceof test that matches
         * wins. A NetworkException shows its own message, or an empty string when the message is
         * null. RateLimitException shows a fixed rate-limit string. ConnectException and
         * UnknownHostException both go to showConnectionError but with different texts, and
         * anything else goes to showUnknownError.
         */
        public final void handleError(@NotNull Throwable error) {
            NotificationView view;
            Intrinsics.checkParameterIsNotNull(error, "error");
            view = getListener();
            if (view != null) {
                view.onNotificationStop();
            }
            if (error instanceof NetworkException) {
                view = getListener();
                if (view != null) {
                    String message = error.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    view.showError(message);
                }
            } else if (error instanceof RateLimitException) {
                view = getListener();
                if (view != null) {
                    String string = application.getString(R.string.RateLimitError);
                    Intrinsics.checkExpressionValueIsNotNull(string, "application.getString(R.string.RateLimitError)");
                    view.showError(string);
                }
            } else if (error instanceof ConnectException) {
                view = getListener();
                if (view != null) {
                    String string = application.getString(R.string.server_connection_error);
                    Intrinsics.checkExpressionValueIsNotNull(string, "application.getString(R.\u2026.server_connection_error)");
                    view.showConnectionError(string);
                }
            } else if (error instanceof UnknownHostException) {
                view = getListener();
                if (view != null) {
                    String string = application.getString(R.string.error_connection_description);
                    Intrinsics.checkExpressionValueIsNotNull(string, "application.getString(R.\u2026r_connection_description)");
                    view.showConnectionError(string);
                }
            } else {
                view = getListener();
                if (view != null) {
                    view.showUnknownError();
                }
            }
        }

        @Override
        public Unit invoke(Throwable throwable) {
            handleError(throwable);
            return Unit.INSTANCE;
        }
    }

    /**
     * Passed to ShareSubscription.invoke as a configuration block: it receives the AsyncUseCase
     * and attaches the success and error handlers to it.
     */
    private final class AcceptFunction extends Lambda<Unit> implements Function1<AsyncUseCase<Unit>, Unit> {
        AcceptFunction() {
            super(1);
        }

        @Override
        public Unit invoke(AsyncUseCase<Unit> asyncUseCase) {
            configure(asyncUseCase);
            return Unit.INSTANCE;
        }

        /**
         * Within this class, these two registrations are the only way an acceptance result reaches
         * the view.
         */
        public final void configure(@NotNull AsyncUseCase<Unit> receiver$0) {
            Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
            receiver$0.onSuccess(new SuccessHandler());
            receiver$0.onError(new ErrorHandler());
        }

        private final class SuccessHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
            SuccessHandler() {
                super(1);
            }

            /**
             * Tells the view the invite was accepted. Unlike the session handlers, neither
             * acceptance handler calls onNotificationStop.
             */
            public final void handleSuccess(@NotNull Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                NotificationView view = getListener();
                if (view != null) {
                    view.onInviteAccepted();
                }
            }

            @Override
            public Unit invoke(Unit unit) {
                handleSuccess(unit);
                return Unit.INSTANCE;
            }
        }

        private final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            ErrorHandler() {
                super(1);
            }

            /**
             * Uses the same mapping as LoadErrorHandler, preceded by two refusals:
             * AlreadyAcceptedException goes to showAlreadyAccepted and AlreadySubscribedException
             * goes to showAlreadySubscribed. Both are checked before the network cases, so each
             * gets its own view method.
             */
            public final void handleError(@NotNull Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                if (it instanceof AlreadyAcceptedException) {
                    NotificationView view = getListener();
                    if (view != null) {
                        view.showAlreadyAccepted();
                    }
                } else if (it instanceof AlreadySubscribedException) {
                    NotificationView view = getListener();
                    if (view != null) {
                        view.showAlreadySubscribed();
                    }
                } else if (it instanceof NetworkException) {
                    NotificationView view = getListener();
                    String message = null;
                    if (view != null) {
                        message = it.getMessage();
                        if (message == null) {
                            message = "";
                        }
                        view.showError(message);
                    }
                } else if (it instanceof RateLimitException) {
                    NotificationView view = getListener();
                    if (view != null) {
                        String string = application.getString(R.string.RateLimitError);
                        Intrinsics.checkExpressionValueIsNotNull(string, "application.getString(R.string.RateLimitError)");
                        view.showError(string);
                    }
                } else if (it instanceof ConnectException) {
                    NotificationView view = getListener();
                    if (view != null) {
                        String string = application.getString(R.string.server_connection_error);
                        Intrinsics.checkExpressionValueIsNotNull(string, "application.getString(R.\u2026.server_connection_error)");
                        view.showConnectionError(string);
                    }
                } else if (it instanceof UnknownHostException) {
                    NotificationView view = getListener();
                    if (view != null) {
                        String string = application.getString(R.string.error_connection_description);
                        Intrinsics.checkExpressionValueIsNotNull(string, "application.getString(R.\u2026r_connection_description)");
                        view.showConnectionError(string);
                    }
                } else {
                    NotificationView view = getListener();
                    if (view != null) {
                        view.showUnknownError();
                    }
                }
            }

            @Override
            public Unit invoke(Throwable throwable) {
                handleError(throwable);
                return Unit.INSTANCE;
            }
        }
    }
}
