/*
 * Forwards a location id to the injected ZoneApi's fetchZones and returns its Insurance list
 * unchanged. The id is not null-checked and nothing is cached.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.ZoneApi;
import com.renmefen.rental.domain.entity.Insurance;

import java.util.List;

import javax.inject.Inject;

public class ReviewInteractor {

    private ZoneApi dataSource;

    @Inject
    public ReviewInteractor(
            ZoneApi dataSource
    ) {
        this.dataSource = dataSource;
    }

    public List<Insurance> listReviews(String locationId) throws Exception {
        return dataSource.fetchZones(locationId);
    }
}
