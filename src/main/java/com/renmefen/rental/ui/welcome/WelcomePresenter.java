/*
 * Turns the welcome screen's button clicks into commands for the view. One handler opens the URL
 * stored in RemoteConfig under "btnChooseMyCarUrl", and the other asks the view to open the manage
 * screen. Both read the current listener and do nothing while it is null, before setListener or
 * after clearListener.
 */
package com.renmefen.rental.ui.welcome;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import javax.inject.Inject;

public final class WelcomePresenter extends NotificationBroadcaster<WelcomePresenter.WelcomeView> {
   /**
    * The URL is read on every click, so a changed config value applies to the next click.
    */
   private final RemoteConfig remoteConfigField;

   @Inject
   public WelcomePresenter(Application application, RemoteConfig remoteConfigManager) {
      super(application);
      this.remoteConfigField = remoteConfigManager;
   }

   public final void onChooseCarClicked() {
      WelcomePresenter.WelcomeView view = this.getListener();
      if(view != null) {
         view.openUrl(this.remoteConfigField.getString("btnChooseMyCarUrl"));
      }

   }

   public final void onManageClicked() {
      WelcomePresenter.WelcomeView view = this.getListener();
      if(view != null) {
         view.openManageScreen();
      }

   }

   /**
    * Does nothing at present; WelcomeActivity still calls it once, right after setListener.
    */
   public final void start() {
   }

   /**
    * Commands implemented by WelcomeActivity.
    */
   public interface WelcomeView extends NotificationBroadcaster.NotificationCallback {
      void openUrl(String url);

      void openManageScreen();
   }
}
