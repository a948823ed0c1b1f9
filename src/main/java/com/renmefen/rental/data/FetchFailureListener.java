/*
 * Reports each exception it receives to Crashlytics; RemoteConfigRepository attaches the shared
 * INSTANCE to its zero-expiration, one-time fetch.
 */
package com.renmefen.rental.data;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;

final class FetchFailureListener implements OnFailureListener {
    public static final com.renmefen.rental.data.FetchFailureListener INSTANCE = new com.renmefen.rental.data.FetchFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Crashlytics.logException(e);
    }
}
