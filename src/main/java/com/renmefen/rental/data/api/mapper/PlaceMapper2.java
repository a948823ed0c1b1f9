/*
 * Converts an API address suggestion into a PlaceSuggestion, replacing null ids with fixed
 * placeholder strings and a null title or subtitle with an empty string.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ApiSuggestedAddress;
import com.renmefen.rental.domain.entity.PlaceSuggestion;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceMapper2 implements Mapper<PlaceSuggestion, ApiSuggestedAddress> {

    private AccountMapper2 accountMapper = new AccountMapper2();

    @Override
    public PlaceSuggestion map(final ApiSuggestedAddress data) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        // getLatLng() must return an array of at least two entries: index 0 becomes the pair's
        // first value and index 1 its second. The icon passes through unchanged, null included.
        return new PlaceSuggestion(data.getId() == null ? "no_id" : data.getId(),
                data.getPlaceId() == null ? "no_place_id" : data.getPlaceId(),
                data.getAddressTitle() == null ? "" : data.getAddressTitle(),
                data.getAddressSubtitle() == null ? "" : data.getAddressSubtitle(),
                new Pair<>(data.getLatLng()[0], data.getLatLng()[1]),
                data.getIcon());
    }
}
