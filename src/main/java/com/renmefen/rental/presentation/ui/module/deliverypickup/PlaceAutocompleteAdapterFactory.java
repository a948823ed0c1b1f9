/*
 * Dagger factory that builds a new PlaceAutocompleteAdapter on every get, resolving the activity
 * and PlacesManager providers at that moment rather than when the factory is built.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

import android.app.Activity;

import com.renmefen.rental.presentation.util.PlacesManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaceAutocompleteAdapterFactory implements Factory<PlaceAutocompleteAdapter> {

    private final Provider<Activity> activityProvider;
    private final Provider<PlacesManager> placesManagerProvider;

    @Override
    public PlaceAutocompleteAdapter get() {
        return createAdapter();
    }

    public PlaceAutocompleteAdapterFactory(Provider<Activity> activityProvider, Provider<PlacesManager> placesManagerProvider) {
        this.activityProvider = activityProvider;
        this.placesManagerProvider = placesManagerProvider;
    }

    /**
     * get goes through here to newInstance, so each call yields a separate adapter with its own
     * predictions and saved-address state.
     */
    public PlaceAutocompleteAdapter createAdapter() {
        return newInstance(activityProvider, placesManagerProvider);
    }

    public static PlaceAutocompleteAdapter newInstance(
            Provider<Activity> activity, Provider<PlacesManager> placesManager) {
        return new PlaceAutocompleteAdapter(activity.get(), placesManager.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static PlaceAutocompleteAdapterFactory create(
            Provider<Activity> activity, Provider<PlacesManager> placesManager) {
        return new PlaceAutocompleteAdapterFactory(activity, placesManager);
    }
}
