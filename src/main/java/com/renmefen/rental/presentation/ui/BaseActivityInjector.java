/*
 * Sets the injected sessionManager field on a BaseActivity by assigning the public field directly.
 */
package com.renmefen.rental.presentation.ui;

import com.renmefen.rental.domain.manager.SessionManager;

public final class BaseActivityInjector {
  public static void injectSessionManager(BaseActivity baseActivity, SessionManager sessionManager) {
    baseActivity.sessionManager = sessionManager;
  }
}
