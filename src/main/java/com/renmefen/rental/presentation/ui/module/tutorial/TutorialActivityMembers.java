/*
 * Assigns the activity's package-private presenter and pagerAdapter fields from outside, with one
 * static setter per injected field.
 */
package com.renmefen.rental.presentation.ui.module.tutorial;

public final class TutorialActivityMembers {
  public static void injectPresenter(TutorialActivity instance, TutorialPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPagerAdapter(TutorialActivity instance, TutorialPagerAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }
}
