/*
 * Loads vehicle types from the remote service and returns them as domain Vehicle objects,
 * converted by a ListMapper wrapping VehicleTypeMapper.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.mapper.VehicleTypeMapper;
import com.renmefen.rental.data.api.mapper2.ListMapper;
import com.renmefen.rental.data.api.model.ApiVehicleType;
import com.renmefen.rental.data.api.services.ApiService;
import com.renmefen.rental.domain.entity.Vehicle;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class ItemListApi {

    private ApiService apiService;

    ListMapper<Vehicle, ApiVehicleType> itemMapper = new ListMapper(new VehicleTypeMapper());

    @Inject
    public ItemListApi(final ApiService service) {
        this.apiService = service;
    }

    public List<Vehicle> fetchItems() throws Exception {
        // execute blocks the calling thread and throws on network failure; an error status instead
        // yields a null body, which reaches the mapper unchecked.
        Response<List<ApiVehicleType>> response = apiService.getVehicleTypes().execute();
        List<Vehicle> list = itemMapper.map(response.body());
        return list;
    }
}
