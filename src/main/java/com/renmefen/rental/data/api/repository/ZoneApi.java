/*
 * Fetches the insurance options for a rental ID and maps each ProtectionOption to an Insurance. It
 * uses a list mapper built on AccountMapper, and the call blocks the calling thread via execute().
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.mapper.AccountMapper;
import com.renmefen.rental.data.api.mapper2.ListMapper;
import com.renmefen.rental.data.api.model.ProtectionOption;
import com.renmefen.rental.data.api.services.ApiService;
import com.renmefen.rental.domain.entity.Insurance;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class ZoneApi {

    AccountMapper zoneMapper = new AccountMapper();
    /**
     * Wraps the single-item mapper so a whole response list is converted in one call.
     */
    ListMapper<Insurance, ProtectionOption> zoneListMapper = new ListMapper<>(zoneMapper);

    private ApiService apiService;

    @Inject
    public ZoneApi(ApiService apiService) {
        this.apiService = apiService;
    }

    public List<Insurance> fetchZones(String rentalId) throws Exception {
        // IO failures from execute() propagate through the declared Exception.
        Response<List<ProtectionOption>> response = apiService.getInsurances(rentalId).execute();
        return zoneListMapper.map(response.body());
    }
}
