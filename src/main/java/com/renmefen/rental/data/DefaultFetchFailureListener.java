/*
 * Reports each exception it receives to Crashlytics as a non-fatal; RemoteConfigRepository
 * attaches the shared INSTANCE to its cached-interval fetch.
 */
package com.renmefen.rental.data;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;

final class DefaultFetchFailureListener implements OnFailureListener {
    public static final com.renmefen.rental.data.DefaultFetchFailureListener INSTANCE = new com.renmefen.rental.data.DefaultFetchFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Crashlytics.logException(e);
    }
}
