/*
 * Fetches the tutorial list from the web API in one blocking call and turns the returned text
 * containers into banner items through a mapper that is created along with the repository.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.mapper.OptionListMapper;
import com.renmefen.rental.data.api.model.ApiTextContainer;
import com.renmefen.rental.data.api.services.ApiService;
import com.renmefen.rental.domain.entity.BannerItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

/**
 * Web API repository
 */
@Singleton
public final class PlanRepository {

    private final ApiService apiService;

    public final List<BannerItem> getPlans() throws Exception {
        // Blocks the calling thread until the call completes, and an I/O failure reaches the
        // caller through the throws clause.
        Response<List<ApiTextContainer>> response = this.apiService.getTutorials(true).execute();
        // body() is null for a non-success response, so in that case the mapper receives null and
        // decides what comes back.
        return this.mapper.map(response.body());
    }

    @Inject
    public PlanRepository(ApiService apiService) {
        Intrinsics.checkParameterIsNotNull(apiService, "apiService");
        this.apiService = apiService;
    }

    private OptionListMapper mapper = new OptionListMapper();
}
