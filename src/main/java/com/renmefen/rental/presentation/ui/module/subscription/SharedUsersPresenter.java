/*
 * Presenter for the shared users screen. It keeps the chosen plan, reads the current users from
 * RentalManager, and tells the attached view what to show. setPlan must run before
 * validateCapacity, which compares the plan's limit with the user count to choose between showUser
 * with null and the add user prompt. Every view call goes through getListener and is skipped when
 * no view is attached. register, updateView and refreshView branch on whether RentalManager holds
 * any users.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SharedUsersPresenter extends
    NotificationBroadcaster<SharedUsersPresenter.SharedUsersView>
{
    private SpecificPlan subscriptionPlan;
    final private RentalManager rentalManager;

    /**
     * Stores the plan for later capacity checks, then turns progress on and shows the plan's
     * shared user price and limit. Returns the view it updated, or null when no view is attached.
     */
    public final SharedUsersPresenter.SharedUsersView setPlan(SpecificPlan plan) {

        this.subscriptionPlan = plan;
        SharedUsersPresenter.SharedUsersView view = (SharedUsersPresenter.SharedUsersView)this.getListener();
        if (view != null) {
            view.setProgressVisible(true);
            view.showPlanInfo(plan.getSharedUserPrice(), plan.getMaxSharedUsers());
        } else {
            view = null;
        }

        return view;
    }

    @Override
    public void register() {
        super.register();
        List<UserAccount> users = this.rentalManager.getUsers();
        // With users present and a view attached, the list is shown with progress on and the
        // method returns. With no users, showPlanError is called instead.
        if (!users.isEmpty()) {
            SharedUsersPresenter.SharedUsersView view = (SharedUsersPresenter.SharedUsersView)this.getListener();
            if (view != null) {
                view.showUsers(this.rentalManager.getUsers());
            }

            view = (SharedUsersPresenter.SharedUsersView)this.getListener();
            if (view != null) {
                view.setProgressVisible(true);
                return;
            }
        }

        SharedUsersPresenter.SharedUsersView view = (SharedUsersPresenter.SharedUsersView)this.getListener();
        if (view != null) {
            view.showPlanError();
        }
    }

    public final Unit validateCapacity() {
        SpecificPlan plan = this.subscriptionPlan;
        if (plan == null) {
            // Kotlin's uninitialized property exception is thrown here when setPlan has not been
            // called yet.
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionPlan");
        }

        Integer maxSharedUsers = plan.getMaxSharedUsers();
        Unit result = null;
        if (maxSharedUsers != null) {
            // another user only fits while the plan's limit is not reached
            if (((Number)maxSharedUsers).intValue() <= this.rentalManager.getUsers().size()) {
                // Clearing the limit sends a full plan to the add user prompt below. Example: a
                // limit of 3 with 3 users gives 3 <= 3, so the prompt is shown; a limit of 3 with
                // 2 users keeps the limit and calls showUser with null.
                maxSharedUsers = null;
            }

            if (maxSharedUsers != null) {
                SharedUsersPresenter.SharedUsersView view = (SharedUsersPresenter.SharedUsersView)this.getListener();
                Unit shown;
                if (view != null) {
                    view.showUser((UserAccount)null);
                    shown = Unit.INSTANCE;
                } else {
                    shown = null;
                }

                // A null here means no view was attached, so control falls through and the prompt
                // step also finds no view and returns null.
                if (shown != null) {
                    return shown;
                }
            }
        }

        // Reached when the plan has no limit, when the limit is reached, or when no view took
        // showUser.
        SharedUsersPresenter.SharedUsersView view = (SharedUsersPresenter.SharedUsersView)this.getListener();
        if (view != null) {
            view.showAddUserPrompt();
            result = Unit.INSTANCE;
        }

        // Unit tells the caller that a view handled the request; null means no view was attached.
        return result;
    }

    /**
     * Shows the users list when RentalManager holds users, and the empty state otherwise.
     */
    public final void updateView() {
        if (!this.rentalManager.getUsers().isEmpty()) {
            SharedUsersPresenter.SharedUsersView view = (SharedUsersPresenter.SharedUsersView)this.getListener();
            if (view != null) {
                view.showUsersList();
            }
        } else {
            SharedUsersPresenter.SharedUsersView view = (SharedUsersPresenter.SharedUsersView)this.getListener();
            if (view != null) {
                view.showEmptyState();
            }
        }
    }

    public final void showUser(UserAccount user) {
        SharedUsersPresenter.SharedUsersView view = (SharedUsersPresenter.SharedUsersView)this.getListener();
        if (view != null) {
            view.showUser(user);
        }

    }

    public final void showEmptyState() {
        SharedUsersPresenter.SharedUsersView view = (SharedUsersPresenter.SharedUsersView)this.getListener();
        if (view != null) {
            view.showEmptyState();
        }

    }

    public final void refreshView() {
        SharedUsersPresenter.SharedUsersView view;
        if (!this.rentalManager.getUsers().isEmpty()) {
            view = (SharedUsersPresenter.SharedUsersView)this.getListener();
            if (view != null) {
                view.showUsersList();
            }
        } else {
            view = (SharedUsersPresenter.SharedUsersView)this.getListener();
            if (view != null) {
                view.showEmptyState();
            }
        }

    }

    @Inject
    public SharedUsersPresenter(Application application, RentalManager rentalManager) {
        super(application);
        this.rentalManager = rentalManager;
    }

    public interface SharedUsersView extends
        NotificationBroadcaster.NotificationCallback {
        void setProgressVisible(boolean visible);

        void showUsers(List<UserAccount> users);

        void showPlanInfo(Double sharedUserPrice, Integer maxSharedUsers);

        void showPlanError();

        void showAddUserPrompt();

        void showUsersList();

        void showEmptyState();

        void showUser(UserAccount user);
    }
}
