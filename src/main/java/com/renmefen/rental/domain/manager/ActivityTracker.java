/*
 * Receives activity lifecycle callbacks, logs each creation and destruction to Crashlytics, and
 * records resumed activity classes in a bounded history list shared by the singleton.
 * isPreviousActivity reads that history to tell whether a class was resumed just before the
 * current one. A separate single checkpoint class is set, cleared and compared by callers.
 */
package com.renmefen.rental.domain.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Resume history, oldest first, capped at ten entries. The same class may appear many times,
     * and entries are only dropped when the cap is passed, never on pause or destroy.
     */
    private final List<Class<?>> activityStack = new ArrayList<>();
    private Class<?> checkpointClass;

    @Inject
    public ActivityTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Crashlytics.log("Activity started: " + activity.getClass().getSimpleName());
        // Analytics collection is switched on again at every activity creation.
        FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(true);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityStack.add(activity.getClass());

        // Keep only the ten most recently resumed activities
        if (activityStack.size() > 10) {
            activityStack.remove(0);
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Crashlytics.log("Activity destroyed: " + activity.getClass().getSimpleName());
    }

    /**
     * The last entry is taken to be the current activity. With two entries only the first is
     * checked; with three or more, the two entries before the last are checked, so for [A, B, C]
     * both A and B give true and C gives false. Classes are compared by reference.
     */
    public final boolean isPreviousActivity(Class<?> clazz) {
        if (activityStack.size() == 0 || activityStack.size() == 1) {
            return false;
        }

        if (activityStack.size() > 2) {
            int secondToLast = activityStack.size() - 2;
            int thirdToLast = activityStack.size() - 3;

            return activityStack.get(secondToLast) == clazz || activityStack.get(thirdToLast) == clazz;
        }

        int previous = activityStack.size() - 2;
        return activityStack.get(previous) == clazz;
    }

    public final void setCheckpoint(Class<?> clazz) {
        checkpointClass = clazz;
    }

    public final void clearCheckpoint() {
        checkpointClass = null;
    }

    public final boolean isCheckpoint(Class<?> checkpoint) {
        return checkpoint == checkpointClass;
    }

}
