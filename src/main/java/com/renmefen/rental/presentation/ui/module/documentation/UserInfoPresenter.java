/*
 * Shows a user's license and documentation status on the registered view and refreshes them from
 * the server. register first displays the cached session user, if there is one, and then calls
 * loadUser. loadUser asks SessionManager.fetchUserInfo for current data and repeats the same two
 * view calls on success. On failure it calls dispatchStop and maps the exception to a message.
 * showLoadingState and hideLoadingState let outside code switch the view between progress and
 * content.
 */
package com.renmefen.rental.presentation.ui.module.documentation;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserInfoPresenter extends NotificationBroadcaster<UserInfoPresenter.UserInfoView> {

    private final Application application;
    private final SessionManager sessionManager;

    @Inject
    public UserInfoPresenter(
            Application application,
            SessionManager sessionManager
    ) {
        super(application);
        this.application = application;
        this.sessionManager = sessionManager;
    }

    /**
     * The cached display needs a session user, but loadUser runs either way, so a screen with no
     * cached user still triggers a fetch.
     */
    @Override
    public void register() {
        super.register();
        final UserAccount user = sessionManager.getUser();
        if (user != null) {
            final UserInfoView listener = getListener();
            // The license status goes to showName and the documentation status to showEmail.
            // loadUser uses the same pairing.
            if (listener != null)
                listener.showName(user.getLicenseStatus());

            final UserInfoView listener2 = getListener();
            if (listener2 != null)
                listener2.showEmail(user.getDocumentationStatus());
        }

        loadUser();
    }

    /**
     * Returns Unit.INSTANCE when a view received showProgress, and null when no view is
     * registered.
     */
    public Unit showLoadingState() {
        final UserInfoView listener = getListener();
        if (listener != null) {
            listener.showProgress();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Switches the view to its content. Returns Unit.INSTANCE if a view received the call, null
     * otherwise.
     */
    public Unit hideLoadingState() {
        final UserInfoView listener = getListener();
        if (listener != null) {
            listener.showContent();
            return Unit.INSTANCE;
        }
        return null;
    }

    private void loadUser() {
        sessionManager.fetchUserInfo(new SessionManager.Callback<UserAccount>(
                new Function1<UserAccount, Unit>() {
                    @Override
                    public Unit invoke(UserAccount user) {
                        // Uses the freshly fetched user, so its statuses overwrite the cached ones
                        // shown in register.
                        final UserInfoView listener = getListener();
                        if (listener != null)
                            listener.showName(user.getLicenseStatus());

                        final UserInfoView listener2 = getListener();
                        if (listener2 != null)
                            listener2.showEmail(user.getDocumentationStatus());
                        return Unit.INSTANCE;
                    }
                },
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        // Runs before the view check, so it happens even when no view is
                        // registered.
                        dispatchStop();
                        final UserInfoView listener = getListener();
                        if (listener != null) {
                            // The first matching branch wins. A NetworkException shows its own
                            // message, and a null message becomes an empty string.
                            if (throwable instanceof NetworkException) {
                                String message = throwable.getMessage();
                                listener.showError(message == null ? "" : message);
                            } else if (throwable instanceof RateLimitException) {
                                listener.showError(application.getString(R.string.RateLimitError));
                            } else if (throwable instanceof ConnectException) {
                                listener.showConnectionError(application.getString(R.string.server_connection_error));
                            } else if (throwable instanceof UnknownHostException) {
                                listener.showConnectionError(application.getString(R.string.error_connection_description));
                            } else {
                                listener.showUnknownError();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
        ));
    }

    /**
     * showName and showEmail receive status strings from UserAccount, as the calls above show.
     */
    public interface UserInfoView extends NotificationBroadcaster.NotificationCallback {
        void showName(String Name);

        void showEmail(String email);

        void showError(String error);

        void showConnectionError(String error);

        void showContent();

        void showProgress();

        void showUnknownError();
    }
}
