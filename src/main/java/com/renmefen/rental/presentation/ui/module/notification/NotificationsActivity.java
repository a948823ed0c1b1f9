/*
 * Shows the invitations to share a subscription in a RecyclerView. NotificationsAdapter, built on
 * a NotificationPresenter, sends a tapped row to confirmInvite, and the presenter answers with
 * showInviteDialog. Confirming calls acceptInvite, and the outcome returns as onInviteAccepted,
 * which reloads the list, or as one of the error callbacks. showInvites and showNoInvites switch
 * visibility between the list and the empty text. The listener is set in onCreate before any load,
 * register and unregister follow onResume and onPause, and the listener is cleared in onDestroy.
 */
package com.renmefen.rental.presentation.ui.module.notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.SubscriptionInvite;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the invitations to share a subscription. Tapping one shows a confirmation dialog, and
 * confirming accepts the invite.
 */
public class NotificationsActivity extends BaseActivity implements NotificationPresenter.NotificationView {

    /**
     * Shared Companion instance; its createIntent builds the intent that launches this screen.
     */
    public static final Companion launcher = new Companion();

    TypefaceTextView tvToolbarTitle;
    Toolbar toolbar;
    RecyclerView rvNotifications;
    TypefaceTextView tvNoNotifications;
    ProgressBar pbLoading;

    /**
     * Package-private so that NotificationsActivity_MembersInjector can assign it directly, as
     * with dialogManager and adapter.
     */
    @Inject
    NotificationPresenter presenter;

    @Inject
    DialogFactory dialogManager;

    @Inject
    NotificationsAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notifications;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        rvNotifications = findViewById(R.id.rv_notifications);
        tvNoNotifications = findViewById(R.id.tv_no_notifications);
        // One progress bar serves onNotificationStart, onNotificationStop and showLoading.
        pbLoading = findViewById(R.id.pb_notifications);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.notifications_title));
        // The up arrow only finishes this activity.
        toolbar.setNavigationOnClickListener(view -> finish());

        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty until showInvites fills it.
        rvNotifications.setAdapter(adapter);

        // The listener must be in place before the loads below, or their results reach no view.
        presenter.setListener(this);
        // The invites already known show at once; the session refresh then brings the current
        // list.
        presenter.loadInvites();
        presenter.reload();
        presenter.refreshSession();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.register();
    }

    @Override
    protected void onPause() {
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.clearListener();
        super.onDestroy();
    }

    @Override
    public void onNotificationStart() {
        // onNotificationStart and showLoading both show the bar; only onNotificationStop hides it.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotificationStop() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInvites(List<SubscriptionInvite> invites) {
        // The empty text is hidden and the list shown before the adapter replaces its rows.
        tvNoNotifications.setVisibility(View.GONE);
        rvNotifications.setVisibility(View.VISIBLE);
        adapter.setInvites(invites);
    }

    @Override
    public void showNoInvites() {
        rvNotifications.setVisibility(View.GONE);
        tvNoNotifications.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInviteDialog(SubscriptionInvite invite, String subscriptionType, String vehicleType) {
        // The dialog title is the subscription type, and the description is filled with the
        // inviter and the vehicle type.
        dialogManager.showConfirmDialog(subscriptionType,
                getString(R.string.notification_invite_description, invite.getInvitedBy(), vehicleType),
                getString(R.string.notification_accept), getString(R.string.notification_cancel), true,
                new DialogFactory.DialogCallback() {
                    @Override
                    public void onPositiveClick(Dialog dialog, TypefaceButton positiveButton) {
                        // The dialog is dismissed before acceptInvite runs, so it does not stay
                        // open during the request.
                        dialog.dismiss();
                        presenter.acceptInvite(invite);
                    }

                    // Cancel runs no action, so the invite stays in the list.
                    @Override
                    public void onNegativeClick(Dialog dialog, View negativeButton) {
                    }
                });
    }

    /**
     * The accepted invite leaves the list: the use case has already stored the new status.
     */
    @Override
    public void onInviteAccepted() {
        // The success dialog has an empty description; the list is reloaded right after it is
        // shown.
        dialogManager.showDialog(R.drawable.ic_check_large, getString(R.string.notification_invite_accepted),
                "", getString(R.string.ok), null);
        presenter.loadInvites();
    }

    @Override
    public void showAlreadySubscribed() {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.oops),
                getString(R.string.AlreadySubscribedError), getString(R.string.ok), null);
    }

    @Override
    public void showAlreadyAccepted() {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.oops),
                getString(R.string.notification_already_accepted), getString(R.string.ok), null);
    }

    @Override
    public void showError(String message) {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message,
                getString(R.string.ok), null);
    }

    @Override
    public void showConnectionError(String message) {
        // Only connection errors use a toast; every other error here shows a dialog.
        showToast(message);
    }

    @Override
    public void showUnknownError() {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic),
                getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
    }

    /**
     * The private constructor leaves the launcher field as the only instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public final Intent createIntent(Activity activity) {
            return new Intent(activity, NotificationsActivity.class);
        }
    }
}
