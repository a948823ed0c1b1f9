/*
 * Runs the welcome screen with two buttons. "Choose my car" asks WelcomePresenter for the
 * configured URL and opens it, and "manage my sub" opens ManageActivity. As on the manage screen,
 * onCreate makes this activity the presenter's listener and starts the presenter, onResume and
 * onPause register and unregister it, and onDestroy clears the listener, here after
 * super.onDestroy. Views are cached by id in viewCache.
 */
package com.renmefen.rental.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.ui.manage.ManageActivity;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;

public final class WelcomeActivity extends BaseActivity implements WelcomePresenter.WelcomeView {
   public static final WelcomeActivity.Launcher launcher = new WelcomeActivity.Launcher();
   private HashMap viewCache;
   @Inject
   public WelcomePresenter presenter;

   public final WelcomePresenter getPresenter() {
      return this.presenter;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      this.setDebugDrawerEnabled(false);
      super.onCreate(savedInstanceState);
      // Static AppCompat setting that applies to the whole process; it lets vector drawables be
      // used when they are referenced through other drawable resources.
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      // 9472 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN and SYSTEM_UI_FLAG_LAYOUT_STABLE
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() + 9472);
      // Set before the buttons are wired, so any click already finds a non-null listener.
      this.presenter.setListener(this);
      this.presenter.start();
      LinearLayout button = (LinearLayout)this.findCachedViewById(R.id.btn_choose_my_car);
      CommonExtensionsKt.OnDebouncedClick(button, () -> {
         WelcomeActivity.this.getPresenter().onChooseCarClicked();
         return Unit.INSTANCE;
      });
      button = (LinearLayout)this.findCachedViewById(R.id.btn_manage_my_sub);
      CommonExtensionsKt.OnDebouncedClick(button, () -> {
         WelcomeActivity.this.getPresenter().onManageClicked();
         return Unit.INSTANCE;
      });
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.presenter.register();
   }

   @Override
   protected void onPause() {
      this.presenter.unregister();
      super.onPause();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.presenter.clearListener();
   }

   @Override
   public void onNotificationStart() {
   }

   @Override
   public void onNotificationStop() {
   }

   /**
    * Receives the URL from WelcomePresenter's RemoteConfig lookup and asks the system to show it
    * with ACTION_VIEW.
    */
   @Override
   public void openUrl(String url) {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      this.startActivity(intent);
   }

   @Override
   public void openManageScreen() {
      // This activity is not finished here, so when ManageActivity calls finish, the user comes
      // back to this screen.
      this.startActivity(ManageActivity.launcher.createIntent(this));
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
      return R.layout.activity_welcome;
   }

   /**
    * The first lookup of an id runs findViewById and stores the result; later lookups return the
    * stored View, and a stored null causes another lookup.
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

   /**
    * Its constructor is private, so the static launcher field is the only instance.
    */
   public static final class Launcher {
      private Launcher() {
      }

      public final Intent createIntent(Context context) {
         return new Intent(context, WelcomeActivity.class);
      }
   }
}
