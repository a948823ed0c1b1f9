/*
 * Delegates order calls to the injected RentalPlansApi. listOrders passes the customer id to
 * fetchPlans, and updateOrder passes the plan and rental ids to fetchPlanDetail and returns its
 * Unit. Nothing is checked, cached or transformed here.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.RentalPlansApi;
import com.renmefen.rental.domain.entity.Extra;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

@Singleton
public class OrderInteractor {

    private RentalPlansApi dataSource;

    @Inject
    public OrderInteractor(
            RentalPlansApi dataSource
    ) {
        this.dataSource = dataSource;
    }

    public List<Extra> listOrders(String customerId) throws Exception {
        return dataSource.fetchPlans(customerId);
    }

    public Unit updateOrder(String planId, String rentalId) throws Exception {
        return dataSource.fetchPlanDetail(planId, rentalId);
    }
}
