/*
 * Creates a PlanAddon in one constructor call from an AddOn's id, name, addon type, units, price
 * and remove-excess price, passed in that order.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.AddOn;
import com.renmefen.rental.domain.entity.PlanAddon;

public final class SummaryMapper implements Mapper<PlanAddon, AddOn> {

    @Override
    public PlanAddon map(AddOn data) {
        return new PlanAddon(data.getId(), data.getName(), data.getAddonType(), data.getUnits(), data.getPrice(), data.getRemoveExcessPrice());
    }
}
