/*
 * Copies a PriceSummary API record field by field into a new PriceBreakdown, mapping the car
 * rental price to the base price and the promocode to the note.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.PriceSummary;
import com.renmefen.rental.domain.entity.PriceBreakdown;

public class ListingMapper implements Mapper<PriceBreakdown, PriceSummary> {

    @Override
    public PriceBreakdown map(PriceSummary data) {

        // Null input yields null rather than an empty breakdown, so callers must handle a null
        // result.
        if (data == null) return null;

        PriceBreakdown breakdown = new PriceBreakdown();
        breakdown.setBasePrice(data.getCarRentalPrice());
        breakdown.setAdditionalDriver(data.getAdditionalDriverPrice());
        breakdown.setDays(data.getDays());
        breakdown.setDiscount(data.getDiscount());
        breakdown.setExtraServices(data.getExtraServicesPrice());
        breakdown.setInsurance(data.getInsurancePrice());
        breakdown.setTotal(data.getTotal());
        breakdown.setDeliveryFee(data.getDeliveryFeePrice());
        breakdown.setNote(data.getPromocode());
        return breakdown;
    }

}
