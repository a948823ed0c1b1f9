/*
 * Lets Dagger set the presenter field directly, which is why ManageActivity keeps that field
 * public.
 */
package com.renmefen.rental.ui.manage;

public final class ManageActivityMembersInjector {
   public static void injectPresenter(ManageActivity activity, ManagePresenter presenter) {
      activity.presenter = presenter;
   }
}
