/*
 * fetchPlans calls the service's getFaq endpoint and maps each LocalizedItem to an Extra with a
 * NamedValueMapper made for the given locale code. fetchPlanDetail calls rateFaq with the locale
 * code and plan ID and returns its Unit body.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.mapper.NamedValueMapper;
import com.renmefen.rental.data.api.mapper2.ListMapper;
import com.renmefen.rental.data.api.model.LocalizedItem;
import com.renmefen.rental.data.api.services.ApiService;
import com.renmefen.rental.domain.entity.Extra;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import retrofit2.Response;

public class RentalPlansApi {

    private ApiService apiService;

    @Inject
    public RentalPlansApi(ApiService apiService) {
        this.apiService = apiService;
    }

    public List<Extra> fetchPlans(String localeCode) throws Exception {
        Response<List<LocalizedItem>> response = apiService.getFaq().execute();
        // Built on each call because the mapper holds the locale code passed in.
        NamedValueMapper rentalPlanMapper = new NamedValueMapper(localeCode);
        return new ListMapper<Extra,LocalizedItem>(rentalPlanMapper).map(response.body());
    }

    public Unit fetchPlanDetail(String localeCode, String planId) throws Exception {
        // The converter chosen for Unit decides the returned value. body() is null when the
        // response is not successful.
        return apiService.rateFaq(localeCode, planId).execute().body();
    }
}
