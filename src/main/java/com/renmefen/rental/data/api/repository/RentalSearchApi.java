/*
 * Looks up rental zones near a position, optionally with a starting zone ID, or fetches one zone
 * by ID. Each Station in a response becomes a RentalZone. The single-item mapper serves
 * fetchRental directly and, wrapped in a ListMapper, both list searches. Every call blocks via
 * execute().
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.mapper.AccountMapper2;
import com.renmefen.rental.data.api.mapper2.ListMapper;
import com.renmefen.rental.data.api.model.Station;
import com.renmefen.rental.data.api.query.LatLng2;
import com.renmefen.rental.data.api.services.ApiService;
import com.renmefen.rental.domain.entity.RentalZone;

import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

import retrofit2.Response;

public class RentalSearchApi {

    AccountMapper2 rentalMapper = new AccountMapper2();
    /**
     * Built on rentalMapper, so list and single lookups convert stations the same way.
     */
    ListMapper<RentalZone, Station> rentalListMapper = new ListMapper<>(rentalMapper);

    private ApiService apiService;

    @Inject
    public RentalSearchApi(ApiService apiService) {
        this.apiService = apiService;
    }

    public List<RentalZone> searchRentalsAt(Pair<Double, Double> position, String startingZoneId) throws Exception {
        // The position pair is wrapped in LatLng2, the location type the service methods take.
        LatLng2 latlng = new LatLng2(position);

        // Differs from searchRentals only in the endpoint and the extra startingZoneId argument.
        Response<List<Station>> response = apiService.getZonesWithHistory(latlng, startingZoneId).execute();
        return rentalListMapper.map(response.body());
    }

    /**
     * Fetches one zone by ID and maps it with the converter the list searches also use.
     */
    public RentalZone fetchRental(String rentalZoneId) throws Exception {
        Response<Station> response = apiService.getZone(rentalZoneId).execute();
        return rentalMapper.map(response.body());
    }

    public List<RentalZone> searchRentals(Pair<Double, Double> position) throws Exception {
        LatLng2 latlng = new LatLng2(position);

        Response<List<Station>> response = apiService.getNearbyZones(latlng).execute();
        return rentalListMapper.map(response.body());
    }
}
