/*
 * Turns the manage screen's clicks into commands for the view. Back closes the screen, call dials
 * a fixed number, and the link button opens the URL stored in RemoteConfig under
 * "btnGoToBipicarUrl". Each handler reads the current listener from NotificationBroadcaster and
 * does nothing while it is null, that is, before setListener or after clearListener.
 */
package com.renmefen.rental.ui.manage;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import javax.inject.Inject;

public final class ManagePresenter extends NotificationBroadcaster<ManagePresenter.ManageView> {
   /**
    * Read on every link click, so the URL comes from the config as it stands at click time.
    */
   private final RemoteConfig remoteConfigManager;

   @Inject
   public ManagePresenter(Application application, RemoteConfig remoteConfigManager) {
      super(application);
      this.remoteConfigManager = remoteConfigManager;
   }

   public final void onBackPressed() {
      ManagePresenter.ManageView view = this.getListener();
      if(view != null) {
         view.closeScreen();
      }

   }

   public final void onCallClicked() {
      ManagePresenter.ManageView view = this.getListener();
      if(view != null) {
         view.callNumber("900000000");
      }

   }

   public final void onBipicarClicked() {
      ManagePresenter.ManageView view = this.getListener();
      if(view != null) {
         view.openUrl(this.remoteConfigManager.getString("btnGoToBipicarUrl"));
      }

   }

   public final void start() {
   }

   /**
    * Commands the presenter sends to its screen, which are implemented by ManageActivity.
    */
   public interface ManageView extends NotificationBroadcaster.NotificationCallback {
      void callNumber(String number);

      void openUrl(String url);

      void closeScreen();
   }
}
