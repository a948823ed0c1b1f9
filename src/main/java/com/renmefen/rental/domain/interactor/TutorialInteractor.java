/*
 * Returns the BannerItem list from the injected PlanRepository's getPlans, with no arguments,
 * caching or transformation. The constructor rejects a null repository, so getTutorials calls it
 * without a guard.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.PlanRepository;
import com.renmefen.rental.domain.entity.BannerItem;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialInteractor {
    private final PlanRepository tutorialsNetworkDataSource;

    @Inject
    public TutorialInteractor(PlanRepository tutorialsNetworkDataSource) {
        Intrinsics.checkParameterIsNotNull(tutorialsNetworkDataSource, "tutorialsNetworkDataSource");
        this.tutorialsNetworkDataSource = tutorialsNetworkDataSource;
    }

    public final List<BannerItem> getTutorials() throws Exception {
        return this.tutorialsNetworkDataSource.getPlans();
    }
}
