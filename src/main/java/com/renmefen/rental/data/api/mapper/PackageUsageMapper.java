package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.model.CheckoutAddons;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Maps a checkout into PackageUsage, building a limits map keyed DAYS, DELIVERIES, MILEAGE and
 * COMMITMENT.
 */
public final class PackageUsageMapper implements com.renmefen.rental.data.api.mapper2.Mapper<com.renmefen.rental.domain.entity.PackageUsage, com.renmefen.rental.data.api.model.SubscriptionCheckout> {
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    @SuppressWarnings("unchecked")
    public com.renmefen.rental.domain.entity.PackageUsage map(@org.jetbrains.annotations.NotNull()
    com.renmefen.rental.data.api.model.SubscriptionCheckout data) {
        CheckoutAddons addons = data.getAddons();
        Pair<String, Pair<Double, Double>> commitmentEntry = null;
        // Limits stay null when the checkout has no addons, and become a map with only the present
        // entries otherwise.
        Map<String, Pair<Double, Double>> limits = null;
        if (addons != null) {
            // Each entry pairs the included amount plus what is already used with its price
            Pair<String, Pair<Double, Double>>[] entries = new Pair[4];
            Double days = addons.getDays();
            Pair<String, Pair<Double, Double>> daysEntry;
            if (days != null) {
                double daysValue = days.doubleValue();
                // Usage is dereferenced without a check whenever the matching add-on is present,
                // so it must not be null then.
                Double usedDays = data.getUsage().getDays();
                // For example, 10 added days with 4 already used gives 14.0, priced at the day
                // price or 0.0 when that is missing.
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
                Double usedDeliveries = data.getUsage().getDeliveries();
                Double totalDeliveries = deliveriesValue + (usedDeliveries != null ? usedDeliveries.doubleValue() : 0.0);
                Double deliveriesPrice = addons.getDeliveriesPrice();
                Double deliveriesPriceValue = deliveriesPrice != null ? deliveriesPrice.doubleValue() : 0.0;
                deliveriesEntry = TuplesKt.to("DELIVERIES", new Pair<>(totalDeliveries, deliveriesPriceValue));
            } else {
                deliveriesEntry = null;
            }
            entries[1] = deliveriesEntry;
            Double mileage = addons.getMileage();
            Pair<String, Pair<Double, Double>> mileageEntry;
            if (mileage != null) {
                // Used mileage is added with no null fallback, unlike days and deliveries, so it
                // must be present when a mileage add-on is.
                Double totalMileage = mileage.doubleValue() + data.getUsage().getMileage();
                Double mileagePrice = addons.getMileagePrice();
                Double mileagePriceValue = mileagePrice != null ? mileagePrice.doubleValue() : 0.0;
                mileageEntry = TuplesKt.to("MILEAGE", new Pair<>(totalMileage, mileagePriceValue));
            } else {
                mileageEntry = null;
            }
            entries[2] = mileageEntry;
            Double commitment = addons.getCommitment();
            if (commitment != null) {
                double commitmentValue = commitment.doubleValue();
                Double usedCommitment = data.getCommitmentUsed();
                Double totalCommitment = commitmentValue + (usedCommitment != null ? usedCommitment.doubleValue() : 0.0);
                Double commitmentPrice = addons.getCommitmentPrice();
                Double commitmentPriceValue = commitmentPrice != null ? commitmentPrice.doubleValue() : 0.0;
                commitmentEntry = TuplesKt.to("COMMITMENT", new Pair<>(totalCommitment, commitmentPriceValue));
            }
            entries[3] = commitmentEntry;
            // Null entries are dropped before building the map; the keys are distinct, so no entry
            // overwrites another.
            limits = MapsKt.toMap(CollectionsKt.listOfNotNull(entries));
        }
        double total = data.getTotal();
        double subtotal = data.getSubtotal();
        String currency = data.getCurrency();
        Double tax = data.getTax();
        Double discount = data.getDiscount();
        Double deposit = data.getDeposit();
        Double deliveryFee = data.getDeliveryFee();
        return new com.renmefen.rental.domain.entity.PackageUsage(total, subtotal, currency, tax, discount, limits,
                deposit, deliveryFee);
    }
    
    public PackageUsageMapper() {
        super();
    }
}
