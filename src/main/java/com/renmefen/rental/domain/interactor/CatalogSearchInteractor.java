/*
 * Hands a search query and locale straight to the injected AvailabilityApi's fetchAvailability and
 * returns its Equipment list unchanged, with no null checks, caching or transformation.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.AvailabilityApi;
import com.renmefen.rental.domain.entity.Equipment;

import java.util.List;

import javax.inject.Inject;

public class CatalogSearchInteractor {

    private AvailabilityApi dataSource;

    @Inject
    public CatalogSearchInteractor(
            AvailabilityApi dataSource
    ) {
        this.dataSource = dataSource;
    }

    public List<Equipment> searchCatalog(String query, String locale) throws Exception {
        return dataSource.fetchAvailability(query, locale);
    }
}
