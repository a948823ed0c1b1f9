/*
 * Base for the app's screens: onCreate injects dependencies, inflates the layout a subclass names,
 * binds its views and attaches a debug drawer. Subclasses supply getLayoutResId and may override
 * injectDependencies to add their own graph, calling super first so sessionManager is set. It also
 * ignores finish calls once the activity is finishing and keeps at most one of its own toasts on
 * screen.
 */
package com.renmefen.rental.presentation.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;

import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.ui.debugdrawer.DebugDrawerModule;
import com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointModule;
import com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointPlugin;

import io.palaima.debugdrawer.DebugDrawer;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {
  @Inject
  public SessionManager sessionManager;

  DebugDrawer debugDrawer;

  private Toast toast;

  /**
   * Read only in onCreate, so setDebugDrawerEnabled(false) must run before super.onCreate to keep
   * the drawer off.
   */
  private boolean debugDrawerEnabled = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    injectDependencies();
    int layoutResId = getLayoutResId();
    // A layout id of 0 skips setContentView, view binding and the drawer, since none of them would
    // have views to work on.
    if (layoutResId != 0) {
      setContentView(layoutResId);
      ButterKnife.bind(this);
      if (debugDrawerEnabled) debugDrawer = createDebugDrawer();
    }
  }

  @Override
  public void finish() {
    if (!isFinishing()) {
      super.finish();
    }
  }

  public void injectDependencies() {
    RenmefenApplication.Companion.get(this).getAppComponent().inject(this);
  }

  public abstract int getLayoutResId();

  public DebugDrawer createDebugDrawer() {
    return new DebugDrawer.Builder(this).modules(
            new SwitchEndpointModule(this),
            new DebugDrawerModule(this),
            new SwitchEndpointPlugin(),
            new io.palaima.debugdrawer.commons.BuildModule(),
            new io.palaima.debugdrawer.commons.SettingsModule(),
            new io.palaima.debugdrawer.commons.DeviceModule(),
            new io.palaima.debugdrawer.commons.NetworkModule())
            .build();
  }

  public void setDebugDrawerEnabled(boolean debugDrawerEnabled) {
    this.debugDrawerEnabled = debugDrawerEnabled;
  }

  protected void showToast(String message) {
    if (!isFinishing()) {
      // Cancels the previous toast so that a burst of messages replaces one another instead of
      // queueing.
      if (toast != null) toast.cancel();
      toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
      toast.show();
    }
  }
}
