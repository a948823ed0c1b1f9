package com.renmefen.rental.presentation.ui.module.profile;

import android.app.Application;

import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import javax.inject.Inject;

/**
 * Presenter for the profile screen: hands the user account of the current user component to the
 * view. With no signed-in user (a null account) the view is left empty.
 */
public final class ProfilePresenter extends NotificationBroadcaster<ProfilePresenter.ProfileView> {

    private final SessionManager sessionManager;
    private final UserAccount account;

    @Inject
    public ProfilePresenter(Application application, SessionManager sessionManager, UserAccount account) {
        super(application);
        this.sessionManager = sessionManager;
        this.account = account;
    }

    /**
     * The account is read once at construction. A later sign-in or sign-out shows up only in a new
     * presenter.
     */
    public void start() {
        ProfileView view = getListener();
        // Needs both a listener and a non-null account. Calling start() before setListener shows
        // nothing.
        if (view != null && account != null) {
            view.showAccount(account);
        }
    }

    public interface ProfileView extends NotificationBroadcaster.NotificationCallback {
        void showAccount(UserAccount account);
    }
}
