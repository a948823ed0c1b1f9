/*
 * Drives the sign-up form. The five setters store the latest text and recompute whether the button
 * may be enabled, while signUp checks its own arguments before calling the registration use case.
 * A successful registration yields a token, which is saved to the session before the user's
 * account is fetched. Only when that account arrives is the sign-up tracked and the view told it
 * is done. Failures from either step share one mapping from exception type to view message.
 */
package com.renmefen.rental.presentation.ui.module.singup;

import android.app.Application;
import android.text.TextUtils;

import com.renmefen.bipi.R;
import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.EmailAlreadyExistException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.exception.UserAlreadyRegisteredException;
import com.renmefen.rental.domain.listing.ClearBranchUseCase;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Presenter for the sign-up screen: validates the typed account data, registers it (the use case
 * then clears the stored promo code), stores the returned token and loads the new user. Every view
 * call goes through getListener() and is skipped when no view is attached.
 */
public final class SignUpPresenter extends NotificationBroadcaster<SignUpPresenter.SignUpView> {

    private final Application application;
    private final SessionManager sessionManager;
    /**
     * Registration use case; signUp passes it the callback first, then the five values.
     */
    private final ClearBranchUseCase registerUseCase;
    private final RemoteConfig remoteConfigManager;
    private final BranchManager branchManager;
    private final ActivityTracker navigationManager;
    private final AnalyticsTracker analyticsTracker;

    /**
     * Latest field values pushed by the view; they only drive the sign-up button.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String phone;

    @Inject
    public SignUpPresenter(Application application,
                           SessionManager sessionManager,
                           ClearBranchUseCase registerUseCase,
                           RemoteConfig remoteConfigManager,
                           BranchManager branchManager,
                           ActivityTracker navigationManager,
                           AnalyticsTracker analyticsTracker) {
        super(application);
        this.application = application;
        this.sessionManager = sessionManager;
        this.registerUseCase = registerUseCase;
        this.remoteConfigManager = remoteConfigManager;
        this.branchManager = branchManager;
        this.navigationManager = navigationManager;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Besides these calls, the view receives onNotificationStart and onNotificationStop through
     * NotificationCallback.
     */
    public interface SignUpView extends NotificationBroadcaster.NotificationCallback {

        void setSignUpEnabled(boolean enabled);

        void showFirstNameEmpty();

        void showLastNameEmpty();

        void showEmailInvalid();

        void showPasswordEmpty();

        void showPhoneEmpty();

        void showEmailAlreadyRegistered();

        void showError(String message);

        void showConnectionError(String message);

        void showGenericError();

        void onSignedUp();

        void openLogin();
    }

    public void start() {
        // With no listener yet the update is skipped, so start must follow setListener to show the
        // initial button state.
        updateSignUpButton();
    }

    /**
     * Each setter stores its value and re-evaluates the button at once.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
        updateSignUpButton();
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        updateSignUpButton();
    }

    public void setEmail(String email) {
        this.email = email;
        updateSignUpButton();
    }

    public void setPassword(String password) {
        this.password = password;
        updateSignUpButton();
    }

    public void setPhone(String phone) {
        this.phone = phone;
        updateSignUpButton();
    }

    /**
     * All five fields are needed to enable the button.
     */
    private void updateSignUpButton() {
        SignUpView view = getListener();
        if (view != null) {
            // TextUtils.isEmpty treats null and "" alike. For example, four filled fields and a
            // phone of "" give false, so the button stays disabled.
            view.setSignUpEnabled(!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)
                    && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(phone));
        }
    }

    /**
     * Validates in field order, so only the first bad field is reported, then registers with the
     * arguments in the order ClearBranchUseCase reads them.
     */
    public void signUp(String firstName, String lastName, String email, String password, String phone) {
        // The view is read once; validation still stops at the first failure even with no view
        // attached.
        SignUpView view = getListener();
        if (TextUtils.isEmpty(firstName)) {
            if (view != null) view.showFirstNameEmpty();
            return;
        }
        if (TextUtils.isEmpty(lastName)) {
            if (view != null) view.showLastNameEmpty();
            return;
        }
        // An empty e-mail fails before isValidEmail is reached.
        if (TextUtils.isEmpty(email) || !CommonExtensionsKt.isValidEmail(email)) {
            if (view != null) view.showEmailInvalid();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            if (view != null) view.showPasswordEmpty();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            if (view != null) view.showPhoneEmpty();
            return;
        }
        // Loading starts only after all checks pass, so a validation failure needs no stop. Both
        // outcome paths end in dispatchStop, through onUserLoaded or onSignUpError.
        dispatchStart();
        registerUseCase.execute(new UseCase.Callback2<String>() {
            @Override
            public void onSuccess(String token) {
                // The token is stored first: fetchUserInfo fails locally while it is empty.
                sessionManager.setToken(token);
                // Account loading reuses this presenter's success and error handlers as method
                // references.
                sessionManager.fetchUserInfo(new SessionManager.Callback<UserAccount>(
                        SignUpPresenter.this::onUserLoaded, SignUpPresenter.this::onSignUpError));
            }

            @Override
            public void onError(Throwable error) {
                // Registration failures take the same path as failures to load the new account.
                onSignUpError(error);
            }
        }, firstName, lastName, email, password, phone);
    }

    private Unit onUserLoaded(UserAccount userAccount) {
        // Loading stops before the view check, so it happens even with no view attached.
        dispatchStop();
        // The sign-up is tracked only after the account loads, not when the token arrives.
        analyticsTracker.trackSignUp();
        SignUpView view = getListener();
        if (view != null) view.onSignedUp();
        return Unit.INSTANCE;
    }

    private Unit onSignUpError(Throwable error) {
        dispatchStop();
        SignUpView view = getListener();
        if (view != null) {
            // Checks run top to bottom and the first matching type wins; any exception matching
            // none of them falls through to showGenericError.
            if (error instanceof EmailAlreadyExistException || error instanceof UserAlreadyRegisteredException) {
                view.showEmailAlreadyRegistered();
            } else if (error instanceof NetworkException) {
                // A NetworkException's own message is shown, or an empty string when it has none.
                view.showError(error.getMessage() != null ? error.getMessage() : "");
            } else if (error instanceof RateLimitException) {
                view.showError(application.getString(R.string.RateLimitError));
            } else if (error instanceof ConnectException) {
                // ConnectException and UnknownHostException use different strings, but both go to
                // showConnectionError, which the sign-up screen shows as a toast.
                view.showConnectionError(application.getString(R.string.server_connection_error));
            } else if (error instanceof UnknownHostException) {
                view.showConnectionError(application.getString(R.string.error_connection_description));
            } else {
                view.showGenericError();
            }
        }
        // Unit.INSTANCE is returned so the method fits SessionManager.Callback as a method
        // reference.
        return Unit.INSTANCE;
    }

    public void onLoginClicked() {
        // Navigation to login is left to the view.
        SignUpView view = getListener();
        if (view != null) view.openLogin();
    }
}
