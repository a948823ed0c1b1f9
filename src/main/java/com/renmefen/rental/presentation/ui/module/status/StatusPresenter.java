/*
 * Drives a rental status screen: it asks the session manager for the current status, finds among
 * the pending services the one whose id equals the stored rental id, and tells the attached view
 * what to show and which cancel actions to enable. The matched record is kept in a field that
 * later user actions read, and most of them do nothing while it is null. Every view call goes
 * through getListener, which may return null, so each path checks it first. Status is loaded on
 * register, on reload, on each incoming notification and after an extension is cancelled.
 */
package com.renmefen.rental.presentation.ui.module.status;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renmefen.bipi.R;
import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.detail.CancelExtensionUseCase;
import com.renmefen.rental.domain.detail.CancelRentalUseCase;
import com.renmefen.rental.domain.detail.RentalDetailUseCase;
import com.renmefen.rental.domain.entity.AccessRequest;
import com.renmefen.rental.domain.entity.RentalOrderDraft;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.Status;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class StatusPresenter extends NotificationBroadcaster<StatusPresenter.StatusView> {

    /**
     * View contract driven by the presenter; through the broadcaster's callback type it also takes
     * part in notification handling.
     */
    public interface StatusView extends NotificationBroadcaster.NotificationCallback {

        void onCancelSuccess();

        void showRental(ServiceRecord rental);

        void showRentalDetails(ServiceRecord rental);

        void setCancelVisible(boolean cancelable);

        void setExtensionCancelable(boolean cancelable);

        void openRentalDetails(ServiceRecord rental);

        void showPhoneNumber(String phoneNumber);
        void showInsuranceDialog();
        void showCancelDialog();

        void showLoading();
        void hideLoading();

        void showMessage(String message);
        void showSummary(RentalOrderDraft rentalOrder);
        void showFailure();
        void showConnectionError(String error);
        void showGenericError();
        void showRentalEnded();
        void showNoRental();
    }

    /**
     * Id of the rental this screen shows; set only by onRentalLoaded and used by loadStatus to
     * pick the matching pending service.
     */
    private String rentalId;

    /**
     * Record last passed in or matched; each status load with pending services overwrites it, with
     * null when none matches rentalId.
     */
    private ServiceRecord rental;
    private final RenmefenApplication application;

    private final SessionManager sessionManager;
    private final RentalManager rentalManager;

    private final RemoteConfig remoteConfigManager;
    private final CancelRentalUseCase cancelRentalUseCase;
    private final RentalDetailUseCase getSummaryUseCase;
    private final CancelExtensionUseCase cancelExtensionUseCase;

    /**
     * All collaborators are injected; the application is also handed to the broadcaster base
     * class.
     */
    @Inject
    public StatusPresenter(
            Application application,
            SessionManager sessionManager,
            RentalManager rentalManager,
            RemoteConfig remoteConfigManager,
            CancelRentalUseCase cancelRentalUseCase,
            RentalDetailUseCase getSummaryUseCase,
            CancelExtensionUseCase cancelExtensionUseCase
    ) {
        super(application);

        this.sessionManager = sessionManager;
        this.rentalManager = rentalManager;
        this.remoteConfigManager = remoteConfigManager;
        this.cancelRentalUseCase = cancelRentalUseCase;
        this.getSummaryUseCase = getSummaryUseCase;
        this.cancelExtensionUseCase = cancelExtensionUseCase;
        // The cast requires the injected Application to be a RenmefenApplication, otherwise
        // construction throws ClassCastException.
        this.application = (RenmefenApplication) application;
    }

    /**
     * With no signed-in user the no-rental state is shown, but a non-refreshing status load still
     * runs afterwards in every case.
     */
    @Override
    public void register() {
        super.register();
        if (sessionManager.getUser() == null) {
            StatusView view = getListener();
            if (view != null) {
                view.showNoRental();
            }
        }
        loadStatus(false);
    }

    /**
     * Every received notification triggers a refreshing status load, whatever the intent holds.
     */
    @Override
    public void onNotification(Intent notificationIntent) {
        this.loadStatus(true);
    }

    public void reload() {
        loadStatus(true);
    }

    /**
     * When refresh is true it is passed to checkStatus; register passes false,
     * while reload, notifications and cancelExtension pass true.
     */
    private void loadStatus(boolean refresh) {

        // A status without pending services shows the ended state. Otherwise the loop takes the
        // first pending service whose id equals rentalId; Objects.equals lets a null rentalId
        // match only a service whose id is also null.
        sessionManager.checkStatus(refresh, new SessionManager.Callback<Status>(result -> {
            dispatchStop();

            if (!result.hasPendingServices()) {
                showEmpty();
                return Unit.INSTANCE;
            }

            // Pick the pending service that belongs to the shown rental
            ServiceRecord pendingRental = null;
            for (ServiceRecord service : result.getPendingServices()) {
                if (Objects.equals(service.getId(), rentalId)) {
                    pendingRental = service;
                    break;
                }
            }
            // Assigned even when nothing matched, so after a status in which the shown rental is
            // no longer pending, later actions see null.
            rental = pendingRental;

            if (rental != null) {
                // A rental in the Feedback state only has its details shown; no actions are set
                // and no user info is fetched.
                if (ServiceRecord.ServiceState.Feedback.INSTANCE.equals(rental.getState())) {
                    StatusView view = getListener();
                    if (view != null) {
                        view.showRentalDetails(rental);
                        return Unit.INSTANCE;
                    }
                } else {
                    // Other states set the cancel actions before the rental is shown, then fetch
                    // user info; only after that fetch succeeds does hasDeniedPermission read the
                    // session's user.
                    updateActions(rental);

                    StatusView view = getListener();

                    if (view != null) {
                        view.showRental(rental);
                    }

                    sessionManager.fetchUserInfo(new SessionManager.Callback<UserAccount>(user -> {
                        // A missing or denied license or documentation status is reported to the
                        // view through onCancelSuccess.
                        if (hasDeniedPermission()) {
                            StatusView listener = getListener();
                                if (listener != null) {
                                    listener.onCancelSuccess();
                                }
                        }
                        return Unit.INSTANCE;
                    }, error -> {
                        dispatchStop();

                        // Errors map to output by type: a NetworkException shows its own message,
                        // or an empty string when that is null, a rate limit and the two socket
                        // errors show fixed strings, and anything else shows the generic error.
                        // The other error callbacks repeat this mapping.
                        if (error instanceof NetworkException) {
                            StatusView listener = getListener();
                            if (listener != null) {
                                String message = error.getMessage();
                                listener.showMessage(message == null ? "" : message);
                            }
                        } else if (error instanceof RateLimitException) {
                            StatusView listener = getListener();
                            if (listener != null) {
                                listener.showMessage(application.getString(R.string.RateLimitError));
                            }
                        } else if (error instanceof java.net.ConnectException) {
                            StatusView listener = getListener();
                            if (listener != null) {
                                String message = application.getString(R.string.server_connection_error);
                                listener.showConnectionError(message);
                            }
                        } else if (error instanceof java.net.UnknownHostException) {
                            StatusView listener = getListener();
                            if (listener != null) {
                                String message = application.getString(R.string.error_connection_description);
                                listener.showConnectionError(message);
                            }
                        } else {
                            StatusView listener = getListener();
                            if (listener != null) {
                                listener.showGenericError();
                            }
                        }
                        return Unit.INSTANCE;
                    }));
                    return Unit.INSTANCE;
                }
            }

            // Reached when no pending service matched rentalId.
            showEmpty();
            return Unit.INSTANCE;
        }, error -> {
            // Same type-to-message mapping as the user info error path, applied when the status
            // request itself fails.
            dispatchStop();

            StatusView listener = getListener();
            if (listener != null) {
                if (error instanceof NetworkException) {
                    String message = error.getMessage();
                    listener.showMessage(message == null ? "" : message);
                } else if (error instanceof RateLimitException) {
                    listener.showMessage(application.getString(R.string.RateLimitError));
                } else if (error instanceof java.net.ConnectException) {
                    String message = application.getString(R.string.server_connection_error);
                    listener.showConnectionError(message);
                } else if (error instanceof java.net.UnknownHostException) {
                    String message = application.getString(R.string.error_connection_description);
                    listener.showConnectionError(message);
                } else {
                    listener.showGenericError();
                }
            }
            return Unit.INSTANCE;
        }));
    }

    /**
     * A null user yields null for both statuses, which equals none of the constants, so the result
     * is false.
     */
    private boolean hasDeniedPermission() {
        UserAccount user = sessionManager.getUser();
        return Objects.equals("MISSING", user != null ? user.getLicenseStatus() : null)
                || Objects.equals("DENIED", user != null ? user.getLicenseStatus() : null)
                || Objects.equals("DENIED", user != null ? user.getDocumentationStatus() : null)
                || Objects.equals("MISSING", user != null ? user.getDocumentationStatus() : null);
    }

    private void updateActions(ServiceRecord rental) {
        // Cancel is offered only for a non-urgent rental whose access request is absent or still
        // pending; an urgent rental hides it whatever its request status.
        boolean needsCancelAction = !rental.isUrgent() &&
                ((rental.getDetail() == null || rental.getDetail().getStatus() instanceof AccessRequest.RequestStatus.PendingStatus));

        StatusView view = getListener();
        if (view != null) {
            view.setCancelVisible(needsCancelAction);
        }

        // Extension cancel needs a delivered car, the plain Rental service type, and either no
        // valid reservation or one that is not a full month; with no reservation the Optional
        // falls back to true.
        boolean isExtensionCancelable = rental.getState() instanceof ServiceRecord.ServiceState.CarDelivered
                && Objects.equals(rental.getServiceType(), ServiceRecord.ServiceType.Rental.INSTANCE)
                && Optional.ofNullable(rentalManager.getValidReservation()).map(sub -> !sub.isFullMonth()).orElse(true);

        StatusView view1 = getListener();
        if (view1 != null) {
            view1.setExtensionCancelable(isExtensionCancelable);
        }
    }

    /**
     * The number comes from the remote config key statusContactPhone. Like the other public show
     * methods, this returns Unit when a view was attached and null otherwise.
     */
    public Unit showContactPhone() {
        StatusView view = getListener();
        if (view != null) {
            String statusContactPhone = remoteConfigManager.getString("statusContactPhone");
            view.showPhoneNumber(statusContactPhone);
            return Unit.INSTANCE;
        }
        return null;
    }

    public Unit showNotice() {
        StatusView view = getListener();
        if (view != null) {
            view.showFailure();
            return Unit.INSTANCE;
        }
        return null;
    }

    public Unit showInsuranceInfo() {
        StatusView view = getListener();
        if (view != null) {
            view.showCancelDialog();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Without a stored rental this returns null at once. A rental whose access request is still
     * pending opens the insurance dialog instead of its details.
     */
    public Unit onRentalTapped() {
        if (rental == null) return null;
        if (rental.getDetail() != null && rental.getDetail().getStatus() instanceof AccessRequest.RequestStatus.PendingStatus) {
            StatusView view = getListener();
            if (view != null) {
                view.showInsuranceDialog();
                return Unit.INSTANCE;
            }
        } else {
            StatusView view = getListener();
            if (view != null) {
                view.openRentalDetails(rental);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    public Unit showPhone(String phoneNumber) {
        StatusView view = getListener();
        if (view != null) {
            view.showPhoneNumber(phoneNumber);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Used both when the status has nothing to show and after a successful cancellation.
     */
    public Unit showEmpty() {
        StatusView view = getListener();
        if (view != null) {
            view.showRentalEnded();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * The request sends the user id and the stored rental's id, which is null when no rental is
     * stored. Nothing is sent when there is no user or the user has no id.
     */
    public void cancelRental() {
        dispatchStart();
        UserAccount user = sessionManager.getUser();

        if (user != null) {
            String userId = user.getId();
            if (userId == null) {
                return;
            }

            cancelRentalUseCase.execute(CollectionsKt.listOf(userId, (rental != null) ? rental.getId() : null), uc -> {

                uc.onSuccess(result -> {
                    dispatchStop();

                    rentalManager.reset();

                    // The reloaded status is not inspected; any successful refresh after
                    // cancelling shows the ended state.
                    sessionManager.checkStatus(true, new SessionManager.Callback<Status>(status -> {
                        dispatchStop();

                        StatusView view = getListener();
                        if (view != null) {
                            showEmpty();
                        }
                        return Unit.INSTANCE;
                    }, error -> {
                        dispatchStop();

                        // This error path tells only network errors apart; all others show the
                        // generic error.
                        StatusView listener = getListener();
                        if (listener != null) {
                            if (error instanceof NetworkException) {
                                String message = error.getMessage();
                                listener.showMessage(message == null ? "" : message);
                            } else {
                                listener.showGenericError();
                            }
                        }
                        return Unit.INSTANCE;
                    }));
                    return Unit.INSTANCE;
                });

                uc.onError(error -> {
                    StatusView view = getListener();

                    if (view != null) {
                        // On this path the loading indicator is hidden through the view before the
                        // error is mapped.
                        view.hideLoading();

                        if (error instanceof NetworkException) {
                            String message = error.getMessage();
                            view.showMessage(message == null ? "" : message);
                        }else if (error instanceof RateLimitException) {
                            view.showMessage(application.getString(R.string.RateLimitError));
                        }else if (error instanceof java.net.ConnectException) {
                            String message = application.getString(R.string.server_connection_error);
                            view.showConnectionError(message);
                        } else if (error instanceof java.net.UnknownHostException) {
                            String message = application.getString(R.string.error_connection_description);
                            view.showConnectionError(message);
                        } else {
                            view.showGenericError();
                        }
                    }
                    return Unit.INSTANCE;
                });

                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Nothing is queued without a stored rental. The request is authorised with the session token
     * as a bearer header, may use mobile or Wi-Fi, and its system notification stays visible after
     * completion.
     */
    public void downloadInsurancePolicy() {
        if (rental != null) {
            Uri endpoint = Uri.parse("https://api.rentals.example/api/rentals/" + rental.getId() + "/insurancepolicy");
            DownloadManager.Request request = new DownloadManager.Request(endpoint);
            request.addRequestHeader("Authorization", "Bearer " + sessionManager.getToken());
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI
            );
            // The title is the order_format string filled with the rental's order id.
            request.setTitle(application.getString(R.string.order_format, rental.getOrderId()));
            request.setDescription(application.getString(R.string.downloading_insurance_policy));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // getSystemService may return null or another type; both leave downloadManager null,
            // and the request is then dropped.
            Object systemService = application.getSystemService(Context.DOWNLOAD_SERVICE);
            if (!(systemService instanceof DownloadManager)) {
                systemService = null;
            }
            DownloadManager downloadManager = (DownloadManager) systemService;
            if (downloadManager != null) {
                downloadManager.enqueue(request);
            }
        }
    }

    /**
     * The request carries the access request code, or null when the rental has no detail. On
     * success the status is reloaded with refresh and the given dialog, if any, is dismissed; on
     * error the dialog stays open and only the view reports the failure.
     */
    public void cancelExtension(final Dialog cancelDialog) {
        if (rental == null) return;

        cancelExtensionUseCase.execute(
                CollectionsKt.listOf(rental.getDetail() != null ? rental.getDetail().getCode() : null),
                uc -> {

            uc.onSuccess(result -> {
                loadStatus(true);

                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                return Unit.INSTANCE;
            });

            uc.onError(error -> {
                StatusView view = getListener();
                if (view != null) {
                    if (error instanceof NetworkException) {
                        String message = error.getMessage();
                        view.showMessage(message == null ? "" : message);
                    }else if (error instanceof RateLimitException) {
                        view.showMessage(application.getString(R.string.RateLimitError));
                    }else if (error instanceof java.net.ConnectException) {
                        String message = application.getString(R.string.server_connection_error);
                        view.showConnectionError(message);
                    } else if (error instanceof java.net.UnknownHostException) {
                        String message = application.getString(R.string.error_connection_description);
                        view.showConnectionError(message);
                    } else {
                        view.showGenericError();
                    }
                }
                return Unit.INSTANCE;
            });

            return Unit.INSTANCE;
                });
    }

    public void loadRentalSummary() {
        // Both a stored rental and an attached view are required before loading is shown; the
        // rental is passed to the use case after the callback.
        if (rental == null || getListener() == null) return;
        StatusView view = getListener();
        if (view != null) {
            view.showLoading();
        }

        getSummaryUseCase.execute(new UseCase.Callback2<RentalOrderDraft>() {
            @Override
            public void onSuccess(RentalOrderDraft result) {
                StatusView listener = getListener();
                if (listener != null) {
                    listener.hideLoading();
                    listener.showSummary(result);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Loading is hidden first, then the usual type-to-message mapping applies.
                StatusView view = getListener();
                if (view != null) {
                    view.hideLoading();

                    if (error instanceof NetworkException) {
                        String message = error.getMessage();
                        view.showMessage(message == null ? "" : message);
                    }else if (error instanceof RateLimitException) {
                        view.showMessage(application.getString(R.string.RateLimitError));
                    }else if (error instanceof java.net.ConnectException) {
                        String message = application.getString(R.string.server_connection_error);
                        view.showConnectionError(message);
                    } else if (error instanceof java.net.UnknownHostException) {
                        String message = application.getString(R.string.error_connection_description);
                        view.showConnectionError(message);
                    } else {
                        view.showGenericError();
                    }
                }
            }
        }, rental);
    }

    /**
     * A non-null rental is shown directly and its own id overrides the given rentalId. Otherwise
     * the given id is kept and register's status load looks the rental up among the pending services.
     */
    public void onRentalLoaded(ServiceRecord rental, String rentalId) {
        if(rental != null) {
            this.rental = rental;
            this.rentalId = rental.getId();

            StatusView statusView = getListener();
            if(statusView != null) {
                statusView.showRental(rental);
            }
        } else {
            this.rentalId = rentalId;
            // dispatchStart runs only on this path, where the rental still has to be found by a
            // later status load.
            this.dispatchStart();
        }
    }

}
