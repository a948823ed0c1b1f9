// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places), which no
// package registry here serves. A small working replacement: autocomplete and place details are
// answered from a small data file of places (places.json beside this class, a Java resource) with
// no network. Only the members this project calls are present.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static volatile boolean initialized;

    private Places() {
    }

    /** The key is kept by the real SDK for its requests; the local data file needs none. */
    public static synchronized void initialize(Context context, String apiKey) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        // The context goes unused here; the client answers from the bundled place list, not the
        // network.
        return new LocalPlacesClient(PlaceData.get());
    }
}
