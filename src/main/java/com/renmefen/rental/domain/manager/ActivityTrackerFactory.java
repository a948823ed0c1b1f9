/*
 * Dagger factory for ActivityTracker: get and both creation methods build a new tracker on every
 * call, while create hands out one shared factory instance.
 */
package com.renmefen.rental.domain.manager;

import dagger.internal.Factory;

public final class ActivityTrackerFactory implements Factory<ActivityTracker> {
  private static final ActivityTrackerFactory instance = new ActivityTrackerFactory();

  @Override
  public ActivityTracker get() {
    return new ActivityTracker();
  }

  public static ActivityTrackerFactory create() {
    return instance;
  }

  public ActivityTracker createActivityTracker() {
    return new ActivityTracker();
  }

  public static ActivityTracker newActivityTracker() {
    return new ActivityTracker();
  }
}
