/*
 * Static setters that write one dependency each into the matching field of a MainActivity. They
 * check nothing and return nothing, so the fields must be visible within this package for the
 * assignments to compile.
 */
package com.renmefen.rental.presentation.ui.module.main;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.presentation.util.PreferencesManager;
import com.renmefen.rental.presentation.dialog.DialogFactory;

public final class MainActivityMembersInjector {
  public static void injectPresenter(MainActivity instance, MainPresenter presenter){
    instance.presenter = presenter;
  }

  public static void injectPreferencesUtils(MainActivity instance, PreferencesManager preferencesUtils){
    instance.preferencesUtils = preferencesUtils;
  }

  public static void injectDialogManager(MainActivity instance, DialogFactory dialogManager){
    instance.dialogManager = dialogManager;
  }

  public static void injectVehicleTypesPagerAdapter(MainActivity instance, VehicleTypePagerAdapter vehicleTypesPagerAdapter){
    instance.vehicleTypesPagerAdapter = vehicleTypesPagerAdapter;
  }

  public static void injectVehicleTypeCategoryIndicatorAdapter(
      MainActivity instance, CategoryNavigatorAdapter vehicleTypeCategoryIndicatorAdapter) {
    instance.vehicleTypeCategoryIndicatorAdapter = vehicleTypeCategoryIndicatorAdapter;
  }

  public static void injectSubscriptionsAdapter(MainActivity instance, PlanAdapter subscriptionsAdapter){
    instance.subscriptionsAdapter = subscriptionsAdapter;
  }

  public static void injectFirebaseAnalyticManager(MainActivity instance, AnalyticsTracker firebaseAnalyticManager){
    instance.firebaseAnalyticManager = firebaseAnalyticManager;
  }
}
