/*
 * Callback contract with three entry points: an autocomplete prediction, a place suggestion, and a
 * failure passed as a Throwable.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.renmefen.rental.domain.entity.PlaceSuggestion;

public interface PlaceAutocompleteListener {
    void showPrediction(AutocompletePrediction prediction);

    void showPlaceDetail(PlaceSuggestion prediction);

    void showError(Throwable throwable);
}
