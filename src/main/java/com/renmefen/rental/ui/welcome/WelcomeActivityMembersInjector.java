/*
 * Lets Dagger set WelcomeActivity's public presenter field directly.
 */
package com.renmefen.rental.ui.welcome;

public final class WelcomeActivityMembersInjector {
   public static void injectPresenter(WelcomeActivity activity, WelcomePresenter presenter) {
      activity.presenter = presenter;
   }
}
