/*
 * Builds a RentalOrderDraft from an ApiCheckout in three independent, optional parts: vehicle-type
 * labels, the checkout extras list and a pricing block from the subscription checkout. A null
 * checkout yields null, and each absent part leaves that piece of the draft unset.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ApiCheckout;
import com.renmefen.rental.data.api.model.ApiVehicleType;
import com.renmefen.rental.domain.entity.RentalOrderDraft;

public class ChargeMapper2 implements Mapper<RentalOrderDraft, ApiCheckout> {

    @Override
    public RentalOrderDraft map(final ApiCheckout data) {
        if (data == null) return null;

        final RentalOrderDraft orderDraft = new RentalOrderDraft();

        ApiVehicleType vehicleType = data.getVehicleType();

        if (vehicleType != null) {
            orderDraft.setTitle(vehicleType.getSize());
            orderDraft.setNote(vehicleType.getCategory());
        }
        // The checkout list goes through a new ListingMapper on each call, and the mapped list
        // becomes the draft's extras.
        if (data.getCheckout() != null)
            orderDraft.setExtras(new ListingMapper().map(data.getCheckout()));

        ApiCheckout.SubscriptionCheckout s = data.getSubscriptionCheckout();
        if (s != null) {
            // Values are copied one-to-one in getter order: days, then day figures, then delivery
            // figures, then km figures, and total price last. Keep each getter paired with its
            // setter when editing.
            RentalOrderDraft.PricingConfig rental = new RentalOrderDraft.PricingConfig();
            rental.setCount(s.getDays());
            rental.setMaxDays(s.getDaysConsumed());
            rental.setMinDays(s.getExtraDaysConsumed());
            rental.setDailyPrice(s.getExtraDaysConsumedPrice());

            rental.setMaxKms(s.getDeliveriesConsumed());
            rental.setMinKms(s.getExtraDeliveriesConsumed());
            rental.setKmPrice(s.getExtraDeliveriesConsumedPrice());

            rental.setDeliveryPrice(s.getKmConsumed());
            rental.setExtraDayPrice(s.getExtraKmConsumed());
            rental.setExtraKmPrice(s.getExtraKmConsumedPrice());

            rental.setLateFee(s.getTotalPrice());
            orderDraft.setPricing(rental);
        }
        return orderDraft;
    }

}
