/*
 * Static helpers that assign the navigation manager and install-referrer manager directly into
 * RenmefenApplication's fields; no null check is made, so a null argument is stored as is.
 */
package com.renmefen.rental;

import com.renmefen.rental.domain.manager.ActivityTracker;

public final class ApplicationFieldSetters {
   public static void setNavigationManager(RenmefenApplication application, ActivityTracker navigationManager) {
      application.navigationManager = navigationManager;
   }

   public static void setInstallReferrerManager(RenmefenApplication application, InstallReferrerManager installReferrerManager) {
      application.installReferrerManager = installReferrerManager;
   }
}
