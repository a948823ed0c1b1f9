/*
 * Turns a subscription checkout into its domain form by copying the price fields and, when add-ons
 * are present, building a map of limits from new totals and prices. Each of the four add-on kinds
 * is added on top of the matching amount already in the contract, or in the checkout for
 * commitment. An absent add-on leaves its key out of the map, and without an add-ons block the
 * limits map is null rather than empty.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.model.CheckoutAddons;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Maps a checkout into the domain SubscriptionCheckout, building a limits map keyed DAYS, DELIVERIES, MILEAGE and
 * COMMITMENT.
 */
public final class PackageUsageMapper implements com.renmefen.rental.data.api.mapper2.Mapper<com.renmefen.rental.domain.entity.SubscriptionCheckout, com.renmefen.rental.data.api.model.SubscriptionCheckout> {
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    @SuppressWarnings("unchecked")
    public com.renmefen.rental.domain.entity.SubscriptionCheckout map(@org.jetbrains.annotations.NotNull()
    com.renmefen.rental.data.api.model.SubscriptionCheckout data) {
        CheckoutAddons addons = data.getAddons();
        // Declared outside the add-ons branch but set only inside it; it stays null when there are
        // no add-ons or no commitment add-on.
        Pair<String, Pair<Double, Double>> commitmentEntry = null;
        Map<String, Pair<Double, Double>> limits = null;
        if (addons != null) {
            // Each entry pairs the included amount plus what is already used with its price
            Pair<String, Pair<Double, Double>>[] entries = new Pair[4];
            Double days = addons.getDays();
            Pair<String, Pair<Double, Double>> daysEntry;
            if (days != null) {
                double daysValue = days.doubleValue();
                Double usedDays = data.getContract().getRentalDaysIncluded();
                // Example: 5 extra days on a contract with 10 included and no days price gives
                // DAYS mapped to (15.0, 0.0); a missing contract value counts as 0.
                Double totalDays = daysValue + (usedDays != null ? usedDays.doubleValue() : 0.0);
                Double daysPrice = addons.getDaysPrice();
                Double daysPriceValue = daysPrice != null ? daysPrice.doubleValue() : 0.0;
                daysEntry = TuplesKt.to("DAYS", new Pair<>(totalDays, daysPriceValue));
            } else {
                daysEntry = null;
            }
            entries[0] = daysEntry;
            Double deliveries = addons.getDeliveries();
            Pair<String, Pair<Double, Double>> deliveriesEntry;
            if (deliveries != null) {
                double deliveriesValue = deliveries.doubleValue();
                Double usedDeliveries = data.getContract().getDeliveriesIncluded();
                Double totalDeliveries = deliveriesValue + (usedDeliveries != null ? usedDeliveries.doubleValue() : 0.0);
                Double deliveriesPrice = addons.getDeliveriesPrice();
                Double deliveriesPriceValue = deliveriesPrice != null ? deliveriesPrice.doubleValue() : 0.0;
                deliveriesEntry = TuplesKt.to("DELIVERIES", new Pair<>(totalDeliveries, deliveriesPriceValue));
            } else {
                deliveriesEntry = null;
            }
            entries[1] = deliveriesEntry;
            Double mileage = addons.getKm();
            Pair<String, Pair<Double, Double>> mileageEntry;
            if (mileage != null) {
                // Each add-on branch reads the checkout's contract, so a non-null days, deliveries
                // or kilometre add-on requires that contract to be present.
                Double totalMileage = mileage.doubleValue() + data.getContract().getKmIncluded();
                Double mileagePrice = addons.getKmPrice();
                Double mileagePriceValue = mileagePrice != null ? mileagePrice.doubleValue() : 0.0;
                mileageEntry = TuplesKt.to("MILEAGE", new Pair<>(totalMileage, mileagePriceValue));
            } else {
                mileageEntry = null;
            }
            entries[2] = mileageEntry;
            Double commitment = addons.getCommitmentMonths();
            if (commitment != null) {
                double commitmentValue = commitment.doubleValue();
                // Commitment months already held are read from the checkout itself, not from its
                // contract.
                Double usedCommitment = data.getCommitmentMonths();
                Double totalCommitment = commitmentValue + (usedCommitment != null ? usedCommitment.doubleValue() : 0.0);
                Double commitmentPrice = addons.getCommitmentPrice();
                Double commitmentPriceValue = commitmentPrice != null ? commitmentPrice.doubleValue() : 0.0;
                commitmentEntry = TuplesKt.to("COMMITMENT", new Pair<>(totalCommitment, commitmentPriceValue));
            }
            entries[3] = commitmentEntry;
            // listOfNotNull drops the absent entries, so the map has zero to four distinct keys;
            // add-ons whose four amounts are all null give an empty map, not null.
            limits = MapsKt.toMap(CollectionsKt.listOfNotNull(entries));
        }
        // The remaining values are copied through unchanged, and the nullable ones stay null,
        // since no defaults are applied outside the limits map.
        double total = data.getTotalPrice();
        double subtotal = data.getSubscriptionPrice();
        String currency = data.getPromocode();
        Double tax = data.getDiscount();
        Double discount = data.getRemoveExcessPrice();
        Double deposit = data.getSharedUsersPrice();
        Double deliveryFee = data.getDiscountByPlanOffer();
        return new com.renmefen.rental.domain.entity.SubscriptionCheckout(total, subtotal, currency, tax, discount, limits,
                deposit, deliveryFee);
    }
    
    public PackageUsageMapper() {
        super();
    }
}
