/*
 * Thin domain layer over RentalSearchApi that offers three zone lookups: zones for a search
 * suggestion at a location, one zone by id, and zones near a location. Each method checks its
 * required arguments and calls the API synchronously on the caller's thread. A null API result
 * becomes an exception, so callers get either a non-null value or a thrown error.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.RentalSearchApi;
import com.renmefen.rental.domain.entity.RentalZone;

import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ZonesUseCase {
    private final RentalSearchApi zonesNetworkDataSource;

    @Inject
    public ZonesUseCase(RentalSearchApi zonesNetworkDataSource) {
        Intrinsics.checkParameterIsNotNull(zonesNetworkDataSource, "zonesNetworkDataSource");
        this.zonesNetworkDataSource = zonesNetworkDataSource;
    }

    public final List<RentalZone> getZonesForSuggestion(Pair<Double, Double> location, String suggestionId) throws Exception {
        Intrinsics.checkParameterIsNotNull(location, "location");
        // suggestionId is passed through unchecked, so a null suggestion reaches the API as is.
        List<RentalZone> searchRentalsAt = this.zonesNetworkDataSource.searchRentalsAt(location, suggestionId);
        // Throws if the API returned null; the message text only labels that failure.
        Intrinsics.checkExpressionValueIsNotNull((Object) searchRentalsAt, "zonesNetworkDataSource.g…g(location, suggestionId)");
        return searchRentalsAt;
    }

    public final RentalZone getZoneById(String zoneID) throws Exception {
        Intrinsics.checkParameterIsNotNull(zoneID, "zoneID");
        RentalZone fetchRental = this.zonesNetworkDataSource.fetchRental(zoneID);
        Intrinsics.checkExpressionValueIsNotNull((Object) fetchRental, "zonesNetworkDataSource.getZoneByID(zoneID)");
        return fetchRental;
    }

    public final List<RentalZone> getNearbyZones(Pair<Double, Double> location) throws Exception {
        Intrinsics.checkParameterIsNotNull(location, "location");
        List<RentalZone> searchRentals = this.zonesNetworkDataSource.searchRentals(location);
        Intrinsics.checkExpressionValueIsNotNull((Object) searchRentals, "zonesNetworkDataSource.getNearbyZones(location)");
        return searchRentals;
    }
}
