/*
 * Relays in-process broadcasts with the action notification_event to a subclass, and tells a
 * listener when work starts or stops. register and unregister add and remove one receiver on the
 * app's LocalBroadcastManager; each received intent goes to onNotification, which does nothing
 * unless overridden. The listener is held until clearListener, and the dispatch methods call it
 * only when one is set.
 */
package com.renmefen.rental.presentation.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.Unit;

public class NotificationBroadcaster<T extends NotificationBroadcaster.NotificationCallback> {

  private final LocalBroadcastManager localBroadcastManager;

  private final NotificationReceiver receiver;

  private T listener;

  public NotificationBroadcaster(Application application) {
    super();

    this.localBroadcastManager = LocalBroadcastManager.getInstance(application);
    this.receiver = new NotificationReceiver();
  }

  public final T getListener() {
    return this.listener;
  }

  public final void setListener(T t) {
    this.listener = t;
  }

  public void register() {
    localBroadcastManager.registerReceiver(receiver, new IntentFilter("notification_event"));
  }

  public void unregister() {
    localBroadcastManager.unregisterReceiver(receiver);
  }

  public void clearListener() {
    this.listener = null;
  }

  public void onNotification(Intent notificationIntent) {//override me
  }

  /**
   * Returns Unit.INSTANCE when a listener ran and null when none is set, so callers can tell
   * whether the event reached anyone.
   */
  public final Unit dispatchStart() {
    T t = this.listener;
    if (t != null) {
      t.onNotificationStart();
      return Unit.INSTANCE;
    }
    return null;
  }

  public final Unit dispatchStop() {
    T t = this.listener;
    if (t != null) {
      t.onNotificationStop();
      return Unit.INSTANCE;
    }
    return null;
  }

  private final class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      onNotification(intent);
    }
  }

  public interface NotificationCallback {
    void onNotificationStart();
    void onNotificationStop();
  }
}
