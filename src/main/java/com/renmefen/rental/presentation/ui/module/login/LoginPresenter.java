/*
 * Drives the login screen: it validates the typed email and password, signs in through
 * SessionManager, then asks for the account status and opens the first pending rental or reports
 * why login failed. The view is read through getListener() at every step and may be absent, so
 * each view call is guarded by a null check. setEmail and setPassword keep the last typed values
 * only to enable or disable the login button. login() runs two chained asynchronous calls: the
 * status check starts only from the login success callback.
 */
package com.renmefen.rental.presentation.ui.module.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.Status;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.EmailNotRegisteredException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.NotActiveUserException;
import com.renmefen.rental.domain.exception.PasswordInvalidException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.Unit;

public final class LoginPresenter extends NotificationBroadcaster<LoginPresenter.LoginView> {

    private final Application application;
    private final SessionManager sessionManager;
    private final ActivityTracker navigationManager;
    private final RentalManager rentalManager;

    /**
     * Only updateLoginButton reads these; login() validates the arguments it is given, not these
     * fields.
     */
    private String email;
    private String password;

    @Inject
    public LoginPresenter(@NonNull final Application application,
                   @NonNull final SessionManager sessionManager,
                   @NonNull final ActivityTracker navigationManager,
                   @NonNull final RentalManager rentalManager) {
        super(application);
        this.application = application;
        this.sessionManager = sessionManager;
        this.navigationManager = navigationManager;
        this.rentalManager = rentalManager;
    }

    public interface LoginView extends NotificationBroadcaster.NotificationCallback {


        void showVehicle(ServiceRecord serviceRecord);

        void showSpecialVehicle(ServiceRecord serviceRecord);

        void showError(String message);

        void setLoginEnabled(boolean isEnabled);

        void showConnectionError(String message);

        void showPasswordInvalid();

        void showEmailNotRegistered();

        void showEmailInvalid();

        void showPasswordEmpty();

        void showLoginFailed();

        void openForgotPassword();

        void openSignUp();

        void showGenericError();

        void showInactiveUser();
    }

    /**
     * Asks the session manager to refresh its Firebase token, then recomputes the button state
     * from the stored email and password.
     */
    public void logout() {
        sessionManager.refreshFirebaseToken();
        updateLoginButton();
    }

    /**
     * Validation stops the call before any request is made, so an invalid email never reaches the
     * session manager even if the password is also empty.
     */
    public void login(final String email, final String password) {
        // An empty or malformed email is reported as invalid; the empty-password check runs only
        // after the email passes.
        if (TextUtils.isEmpty(email) || !CommonExtensionsKt.isValidEmail(email)) {
            final LoginView view = getListener();
            if (view != null) view.showEmailInvalid();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            final LoginView view = getListener();
            if (view != null) view.showPasswordEmpty();
            return;
        }
        // The error callbacks below end this with dispatchStop, while the status success path
        // calls onNotificationStop on the view directly.
        dispatchStart();
        sessionManager.login(email, password, new SessionManager.Callback<UserAccount>(userAccount -> {
                // The status check runs only after a successful login, so its callbacks deal with
                // account state and connection failures only.
                sessionManager.checkStatus(true,
                        new SessionManager.Callback<Status>(status -> {
                            final LoginView view = getListener();
                            if (view != null) {
                                view.onNotificationStop();
                                // A login that succeeds but has no pending services is shown to
                                // the user as a failed login.
                                if (status.hasPendingServices() == false) {
                                    view.showLoginFailed();
                                } else {
                                    // Rental state is reset before a pending service is shown, and
                                    // only the first entry of the list is used; this relies on
                                    // hasPendingServices meaning the list has at least one entry.
                                    rentalManager.reset();
                                    ServiceRecord serviceRecord = status.getPendingServices().get(0);
                                    // A service in the Feedback state opens the special screen;
                                    // every other state opens the normal vehicle screen.
                                    if(serviceRecord.getState() instanceof ServiceRecord.ServiceState.Feedback){
                                        view.showSpecialVehicle(serviceRecord);
                                    }else{
                                        view.showVehicle(serviceRecord);
                                    }
                                }
                            }
                            return Unit.INSTANCE;
                        }, error -> {
                            // The instanceof checks are tested in order and the first match wins;
                            // anything unmatched falls through to the generic error.
                            dispatchStop();
                            final LoginView view = getListener();
                            if (view != null) {
                                if (error instanceof NetworkException) {
                                    // A network error with a null message is shown as an empty
                                    // string rather than passing null to the view.
                                    view.showError(error.getMessage() != null ? error.getMessage() : "");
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
                        ));
                return Unit.INSTANCE;
            }
                , error -> {
            // The account-specific failures (inactive user, unregistered email, wrong password)
            // are tested before the connection errors, and the first matching type decides the
            // message.
            dispatchStop();
            final LoginView view = getListener();
            if (view != null) {
                if (error instanceof NotActiveUserException) {
                    view.showInactiveUser();
                } else if (error instanceof EmailNotRegisteredException) {
                    view.showEmailNotRegistered();
                } else if (error instanceof PasswordInvalidException) {
                    view.showPasswordInvalid();
                } else if (error instanceof NetworkException) {
                    view.showError(error.getMessage() != null ? error.getMessage() : "");
                } else if (error instanceof ConnectException) {
                    view.showConnectionError(application.getString(R.string.server_connection_error));
                } else if (error instanceof UnknownHostException) {
                    view.showConnectionError(application.getString(R.string.error_connection_description));
                } else if (error instanceof RateLimitException) {
                    view.showError(application.getString(R.string.RateLimitError));
                } else {
                    view.showGenericError();
                }
            }
            return Unit.INSTANCE;
        }));
    }

    /**
     * Returns Unit.INSTANCE when a view opened sign-up, and null when no view is attached.
     */
    public Unit onSignUpClick() {
        final LoginView view = getListener();
        if (view != null) {
            view.openSignUp();
            return Unit.INSTANCE;
        }
        return null;
    }

    public void setEmail(final String email) {
        this.email = email;
        updateLoginButton();
    }

    private Unit updateLoginButton() {
        final LoginView view = getListener();
        if (view != null) {
            view.setLoginEnabled(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password));
            return Unit.INSTANCE;
        }
        return null;
    }

    public void setPassword(final String password) {
        this.password = password;
        updateLoginButton();
    }

    /**
     * Same pattern as onSignUpClick: Unit.INSTANCE if the view handled it, otherwise null.
     */
    public Unit onForgotPasswordClick() {
        final LoginView view = getListener();
        if (view != null) {
            view.openForgotPassword();
            return Unit.INSTANCE;
        }
        return null;
    }
}
