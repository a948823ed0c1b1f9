/*
 * Runs the manage screen, which has a back arrow, a call button and a link button. Each click goes
 * through OnDebouncedClick to the injected ManagePresenter, which answers through the ManageView
 * methods here: dial, open a URL or finish. onCreate needs the presenter field already set by
 * injectDependencies, hands this activity to it as listener and starts it. onResume and onPause
 * register and unregister the presenter, and onDestroy clears the listener. Views are looked up
 * once and kept by id in viewCache.
 */
package com.renmefen.rental.ui.manage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;

public final class ManageActivity extends BaseActivity implements ManagePresenter.ManageView {
   /**
    * Only instance of Launcher, since its constructor is private; callers use it to build the
    * intent that opens this screen.
    */
   public static final ManageActivity.Launcher launcher = new ManageActivity.Launcher();
   /**
    * Created on first use by findCachedViewById; maps a view id to the View found for it.
    */
   private HashMap viewCache;
   @Inject
   public ManagePresenter presenter;

   public final ManagePresenter getPresenter() {
      return this.presenter;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      this.setDebugDrawerEnabled(false);
      super.onCreate(savedInstanceState);
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() + 8192);
      this.setupClickListeners();
      // setListener has to come before any presenter call that reads getListener; until then those
      // calls find null and do nothing.
      this.presenter.setListener(this);
      this.presenter.start();
   }

   /**
    * Each lambda returns Unit.INSTANCE because OnDebouncedClick takes a Kotlin function that
    * returns Unit.
    */
   private final void setupClickListeners() {
      ImageView arrowView = (ImageView)this.findCachedViewById(R.id.iv_arrow);
      CommonExtensionsKt.OnDebouncedClick(arrowView, () -> {
         ManageActivity.this.getPresenter().onBackPressed();
         return Unit.INSTANCE;
      });
      TextView button = (TextView)this.findCachedViewById(R.id.btn_call);
      CommonExtensionsKt.OnDebouncedClick(button, () -> {
         ManageActivity.this.getPresenter().onCallClicked();
         return Unit.INSTANCE;
      });
      button = (TextView)this.findCachedViewById(R.id.btn_nav_bipicar);
      CommonExtensionsKt.OnDebouncedClick(button, () -> {
         ManageActivity.this.getPresenter().onBipicarClicked();
         return Unit.INSTANCE;
      });
   }

   /**
    * super is not called, so the presenter decides what Back does; at present it calls
    * closeScreen, which finishes the activity.
    */
   @Override
   public void onBackPressed() {
      this.presenter.onBackPressed();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Paired with unregister in onPause, so the presenter is registered only while the screen is
      // in the foreground.
      this.presenter.register();
   }

   @Override
   protected void onPause() {
      this.presenter.unregister();
      super.onPause();
   }

   @Override
   protected void onDestroy() {
      // Cleared before super.onDestroy, so presenter handlers that run later get a null listener
      // and skip the view.
      this.presenter.clearListener();
      super.onDestroy();
   }

   /**
    * Required by NotificationBroadcaster.NotificationCallback; this screen does nothing on start
    * or stop.
    */
   @Override
   public void onNotificationStart() {
   }

   @Override
   public void onNotificationStop() {
   }

   @Override
   public void callNumber(String number) {
      // ACTION_DIAL opens the dialer with the number filled in, so the user still has to place the
      // call. For example, "900000000" becomes the URI tel:900000000.
      this.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number)));
   }

   @Override
   public void openUrl(String url) {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      // If no app can handle the URL, ActivityNotFoundException is caught and the click has no
      // effect.
      try {
         this.startActivity(intent);
      } catch (ActivityNotFoundException e) {
      }
   }

   @Override
   public void closeScreen() {
      this.finish();
   }

   @Override
   public void injectDependencies() {
      super.injectDependencies();
      // Builds the activity component from the session's user component and injects this activity,
      // which sets the presenter field.
      this.sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_manage;
   }

   /**
    * The first call for an id runs findViewById and stores the result, and later calls return the
    * stored View. A null result is stored too, but get returns null for it, so that id is looked
    * up again on the next call.
    */
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public static final class Launcher {
      private Launcher() {
      }

      public final Intent createIntent(Context context) {
         return new Intent(context, ManageActivity.class);
      }
   }
}
