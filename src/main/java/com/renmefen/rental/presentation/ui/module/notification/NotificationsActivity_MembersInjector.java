/*
 * Static setters that write injected objects straight into NotificationsActivity's package-private
 * fields.
 */
package com.renmefen.rental.presentation.ui.module.notification;

import com.renmefen.rental.presentation.dialog.DialogFactory;

/**
 * Assigns NotificationsActivity's injected fields directly; each call overwrites the previous
 * value.
 */
public final class NotificationsActivity_MembersInjector {

    /**
     * Plain assignment, with no null check; each call replaces the previous presenter.
     */
    public static void injectPresenter(NotificationsActivity activity, NotificationPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectDialogManager(NotificationsActivity activity, DialogFactory dialogManager) {
        activity.dialogManager = dialogManager;
    }

    public static void injectAdapter(NotificationsActivity activity, NotificationsAdapter adapter) {
        activity.adapter = adapter;
    }
}
