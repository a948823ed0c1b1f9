/*
 * Fills the preferencesUtils, application and sessionManager fields of a SwitchEndpointModule, one
 * static setter per field, by assigning them directly, so the module has each value only once its
 * setter has run.
 */
package com.renmefen.rental.presentation.ui.debugdrawer;

import android.app.Application;

import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.util.PreferencesManager;

public final class SwitchEndpointInjector {
  public static void setPreferencesUtils(SwitchEndpointModule module, PreferencesManager preferencesUtils) {
    module.preferencesUtils = preferencesUtils;
  }

  public static void setApplication(SwitchEndpointModule module, Application application) {
    module.application = application;
  }

  public static void setSessionManager(SwitchEndpointModule module, SessionManager sessionManager) {
    module.sessionManager = sessionManager;
  }
}
