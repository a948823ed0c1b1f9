/*
 * Static setters write each dependency straight into a StatusActivity field, so those fields
 * cannot be private. Each call overwrites the previous value, and no order is enforced, so all
 * four must run before the activity reads these fields.
 */
package com.renmefen.rental.presentation.ui.module.status;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class StatusActivityMembersInjector {
  public static void injectPresenter(StatusActivity instance, StatusPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStatusAdapter(StatusActivity instance, StatusAdapter statusAdapter) {
    instance.statusAdapter = statusAdapter;
  }

  public static void injectRemoteConfigManager(StatusActivity instance, RemoteConfig remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectDialogManager(StatusActivity instance, DialogFactory dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
