/*
 * Fetches the extra services offered for a vehicle type in a zone. Each returned ProductItem
 * becomes an Equipment through a list mapper built on ReviewMapper, and the call blocks the
 * calling thread via execute().
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.mapper.ReviewMapper;
import com.renmefen.rental.data.api.mapper2.ListMapper;
import com.renmefen.rental.data.api.model.ProductItem;
import com.renmefen.rental.data.api.services.ApiService;
import com.renmefen.rental.domain.entity.Equipment;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class AvailabilityApi {

    ReviewMapper vehicleMapper = new ReviewMapper();
    /**
     * Wraps the single-item mapper so a whole response list is converted in one call.
     */
    ListMapper<Equipment, ProductItem> vehicleListMapper = new ListMapper<>(vehicleMapper);

    private ApiService apiService;

    @Inject
    public AvailabilityApi(ApiService apiService) {
        this.apiService = apiService;
    }

    public List<Equipment> fetchAvailability(String vehicleTypeId, String zoneId) throws Exception {
        Response<List<ProductItem>> response = apiService.getExtraServices(vehicleTypeId, zoneId).execute();
        // Only the body is passed on. IO failures from execute() propagate through the declared
        // Exception.
        return vehicleListMapper.map(response.body());
    }
}
