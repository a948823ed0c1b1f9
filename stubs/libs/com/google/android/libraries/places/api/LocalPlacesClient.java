// Stand-in for the Google Places SDK for Android (not served here): the client behind
// Places.createClient. Predictions are the places whose name or address contains the query,
// ignoring case; details are looked up by place id. Both answer with already completed Tasks.
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class LocalPlacesClient implements PlacesClient {

    /** PlacesStatusCodes.NOT_FOUND and INVALID_REQUEST of the real SDK. */
    private static final int NOT_FOUND = 9013;
    private static final int INVALID_REQUEST = 8;

    private final List<PlaceData.Entry> places;

    LocalPlacesClient(List<PlaceData.Entry> places) {
        this.places = places;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery();
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (query != null && !query.trim().isEmpty()) {
            String needle = query.trim().toLowerCase(Locale.ROOT);
            String country = request.getCountry();
            // Matches come back in data-file order. The real service ranks them and also weighs
            // request settings such as location bias, which are not read here.
            for (PlaceData.Entry place : places) {
                if (country != null && !country.equalsIgnoreCase(place.country)) {
                    continue;
                }
                if (place.name.toLowerCase(Locale.ROOT).contains(needle)
                        || place.address.toLowerCase(Locale.ROOT).contains(needle)) {
                    predictions.add(new AutocompletePrediction(place.id, place.name, place.address, needle));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        String placeId = request.getPlaceId();
        if (placeId == null || placeId.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(INVALID_REQUEST, "INVALID_REQUEST: empty place id")));
        }
        for (PlaceData.Entry place : places) {
            if (place.id.equals(placeId)) {
                // Like the real service, only the requested fields are filled in.
                List<Place.Field> fields = request.getPlaceFields();
                Place.Builder builder = Place.builder();
                // Only these four fields are ever filled in here. Other requested fields, such as
                // the phone number, stay unset, unlike the real service.
                if (fields.contains(Place.Field.ID)) builder.setId(place.id);
                if (fields.contains(Place.Field.NAME)) builder.setName(place.name);
                if (fields.contains(Place.Field.ADDRESS)) builder.setAddress(place.address);
                if (fields.contains(Place.Field.LAT_LNG)) builder.setLatLng(place.latLng);
                return Tasks.forResult(new FetchPlaceResponse(builder.build()));
            }
        }
        return Tasks.forException(new ApiException(new Status(NOT_FOUND, "NOT_FOUND: no place with id " + placeId)));
    }
}
