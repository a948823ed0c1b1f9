// Backend replacement for tests and runs (not the real backend): the price computations of the
// replacement REST backend. Rental quotes come from the seed's per-vehicle-type day rates, the
// insurance, the extras, the zone's delivery fee, the user's promo credit and, for a vehicle type
// the user subscribes to, the subscription's remaining days and deliveries. Subscription quotes
// come from the plan, its add-ons, the excess removal and the shared users.
package stubs.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Pricing {

    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private Pricing() {
    }

    /** A rental quote: the Checkout body plus what a booking made from it consumes. */
    static final class RentalQuote {
        final Map<String, Object> checkout = new LinkedHashMap<>();
        final Map<String, Object> summary = new LinkedHashMap<>();
        Map<String, Object> subscriptionSummary;
        Map<String, Object> subscription;
        Map<String, Object> promo;
        double discount;
        int daysConsumed;
        int deliveriesConsumed;
        Date deliveryDate;
        Date returnDate;
        int days;
    }

    static RentalQuote rentalQuote(BackendState state, Map<String, Object> payload, Map<String, Object> user) {
        Map<String, Object> vehicleType = BackendState.find(state.vehicleTypes, "_id", payload.get("vehicletype"));
        if (vehicleType == null) {
            throw new BackendServer.Failure(404, "NotFoundError", "Unknown vehicle type " + payload.get("vehicletype"));
        }
        Map<String, Object> delivery = BackendState.map(payload, "delivery");
        Map<String, Object> ret = BackendState.map(payload, "return");
        if (delivery == null || ret == null) {
            throw new BackendServer.Failure(400, "InvalidDateRangeError", "Delivery and return are required");
        }
        RentalQuote quote = new RentalQuote();
        quote.deliveryDate = parseDate(delivery.get("date"));
        quote.returnDate = parseDate(ret.get("date"));
        if (quote.deliveryDate == null || quote.returnDate == null || !quote.returnDate.after(quote.deliveryDate)) {
            throw new BackendServer.Failure(400, "InvalidDateRangeError", "The return must come after the delivery");
        }
        Map<String, Object> zone = BackendState.find(state.zones, "_id", delivery.get("zone"));
        if (zone == null) {
            throw new BackendServer.Failure(404, "NotFoundError", "Unknown zone " + delivery.get("zone"));
        }
        long minutes = (quote.returnDate.getTime() - quote.deliveryDate.getTime()) / 60000L;
        long minimum = (long) num(zone.get("minimumRentalMinutes"));
        if (minutes < minimum) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("MINIMUM_RENTAL_PERIOD_IN_MINUTES", minimum);
            throw new BackendServer.Failure(400, "InsufficientPeriodTimeToCreateRentalError",
                    "A rental lasts at least " + minimum + " minutes", info);
        }
        int days = (int) Math.max(1, (minutes + 24 * 60 - 1) / (24 * 60));
        quote.days = days;

        double insurancePrice = 0;
        Object insuranceId = payload.get("insurance");
        if (insuranceId != null) {
            Map<String, Object> insurance = BackendState.find(state.insurances, "_id", insuranceId);
            if (insurance == null) {
                throw new BackendServer.Failure(404, "NotFoundError", "Unknown insurance " + insuranceId);
            }
            insurancePrice = itemPrice(insurance, days);
        }
        double extrasPrice = 0;
        Object extras = payload.get("extraservices");
        if (extras instanceof List) {
            for (Object id : (List<?>) extras) {
                Map<String, Object> extra = BackendState.find(state.extraServices, "_id", id);
                if (extra == null) {
                    throw new BackendServer.Failure(404, "NotFoundError", "Unknown extra service " + id);
                }
                extrasPrice += itemPrice(extra, days);
            }
        }
        Map<String, Object> rates = BackendState.map(vehicleType, "rates");
        double driverPrice = Boolean.TRUE.equals(payload.get("extraDriver")) && rates != null
                ? days * num(rates.get("additionalDriverPerDay")) : 0;
        double deliveryFee = num(zone.get("deliveryFee"));

        double carPrice;
        quote.subscription = user == null ? null : activeSubscription(state, user, (String) vehicleType.get("_id"));
        if (quote.subscription != null) {
            Map<String, Object> consumption = BackendState.map(quote.subscription, "consumption");
            Map<String, Object> contract = BackendState.map(BackendState.find(state.plans, "_id", quote.subscription.get("specificvehicleplan")), "contract");
            int daysLeft = (int) Math.max(0, num(consumption.get("rentalDaysIncluded")) - num(consumption.get("totalRentalDaysConsumed")));
            int deliveriesLeft = (int) Math.max(0, num(consumption.get("deliveriesIncluded")) - num(consumption.get("totalDeliveriesConsumed")));
            quote.daysConsumed = Math.min(days, daysLeft);
            quote.deliveriesConsumed = Math.min(1, deliveriesLeft);
            int extraDays = days - quote.daysConsumed;
            int extraDeliveries = 1 - quote.deliveriesConsumed;
            double extraDaysPrice = round(extraDays * num(contract.get("extraRentalDayPrice")));
            double extraDeliveriesPrice = round(extraDeliveries * num(contract.get("extraDeliveryPrice")));
            carPrice = extraDaysPrice;
            deliveryFee = extraDeliveriesPrice;
            double total = round(extraDaysPrice + extraDeliveriesPrice + extrasPrice + insurancePrice + driverPrice);
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("days", days);
            sub.put("daysConsumed", quote.daysConsumed);
            sub.put("extraDaysConsumed", extraDays);
            sub.put("extraDaysConsumedPrice", extraDaysPrice);
            sub.put("deliveriesConsumed", quote.deliveriesConsumed);
            sub.put("extraDeliveriesConsumed", extraDeliveries);
            sub.put("extraDeliveriesTotalPrice", extraDeliveriesPrice);
            sub.put("extraservicesPrice", round(extrasPrice));
            sub.put("total", total);
            quote.checkout.put("subscription", sub);
            quote.subscriptionSummary = new LinkedHashMap<>();
            quote.subscriptionSummary.put("days", days);
            quote.subscriptionSummary.put("daysConsumed", quote.daysConsumed);
            quote.subscriptionSummary.put("extraDaysConsumed", extraDays);
            quote.subscriptionSummary.put("extraDaysConsumedPrice", extraDaysPrice);
            quote.subscriptionSummary.put("deliveriesConsumed", quote.deliveriesConsumed);
            quote.subscriptionSummary.put("extraDeliveriesConsumed", extraDeliveries);
            quote.subscriptionSummary.put("extraDelivieriesConsumedPrice", extraDeliveriesPrice);
            quote.subscriptionSummary.put("kmConsumed", 0.0);
            quote.subscriptionSummary.put("extraKmConsumed", 0.0);
            quote.subscriptionSummary.put("extraKmConsumedPrice", 0.0);
            quote.subscriptionSummary.put("totalPrice", total);
        } else {
            carPrice = round(days * dayRate(rates, days));
        }

        double subtotal = carPrice + insurancePrice + extrasPrice + driverPrice + deliveryFee;
        quote.promo = user == null ? null : usablePromo(user);
        quote.discount = quote.promo == null ? 0 : round(Math.min(num(quote.promo.get("credit")), subtotal));
        double total = round(subtotal - quote.discount);

        quote.checkout.put("rentalDays", days);
        quote.checkout.put("days", days);
        quote.checkout.put("total", total);
        quote.checkout.put("type", quote.subscription != null ? "SUBSCRIPTION" : "RENTAL");
        quote.checkout.put("carRentalPrice", carPrice);
        quote.checkout.put("extraservicesPrice", round(extrasPrice));
        quote.checkout.put("insurancePrice", round(insurancePrice));
        quote.checkout.put("additionalDriverPrice", round(driverPrice));
        quote.checkout.put("deliveryFeePrice", round(deliveryFee));
        quote.checkout.put("discount", quote.discount);
        if (quote.promo != null) {
            quote.checkout.put("promocode", quote.promo.get("code"));
        }
        quote.summary.put("days", days);
        quote.summary.put("carRentalPrice", carPrice);
        quote.summary.put("extraservicesPrice", round(extrasPrice));
        quote.summary.put("insurancePrice", round(insurancePrice));
        quote.summary.put("additionalDriverPrice", round(driverPrice));
        quote.summary.put("discount", quote.discount);
        quote.summary.put("promocode", quote.checkout.get("promocode"));
        quote.summary.put("deliveryFeePrice", round(deliveryFee));
        quote.summary.put("total", total);
        return quote;
    }

    /** The SubscriptionCheckout body for a plan, its chosen add-ons, excess removal and shared users. */
    static Map<String, Object> subscriptionQuote(BackendState state, Map<String, Object> payload, Map<String, Object> user) {
        Map<String, Object> plan = BackendState.find(state.plans, "_id", payload.get("specificvehicleplan"));
        if (plan == null) {
            throw new BackendServer.Failure(404, "NotFoundError", "Unknown plan " + payload.get("specificvehicleplan"));
        }
        double base = num(plan.get("price"));
        double price = Boolean.TRUE.equals(plan.get("isOnOffer")) && plan.get("offerPrice") != null ? num(plan.get("offerPrice")) : base;

        Map<String, Object> addons = null;
        double addonsPrice = 0;
        Double removeExcessPrice = plan.get("removeExcessPrice") == null ? null : num(plan.get("removeExcessPrice"));
        Object chosen = payload.get("subscriptionaddons");
        if (chosen instanceof List && !((List<?>) chosen).isEmpty()) {
            addons = new LinkedHashMap<>();
            for (Object id : (List<?>) chosen) {
                Map<String, Object> addon = BackendState.find(BackendState.list(plan, "addons"), "_id", id);
                if (addon == null) {
                    throw new BackendServer.Failure(400, "ValidationError", "Unknown add-on " + id);
                }
                String[] keys = addonKeys((String) addon.get("addonType"));
                addons.put(keys[0], num(addons.get(keys[0])) + num(addon.get("units")));
                addons.put(keys[1], round(num(addons.get(keys[1])) + num(addon.get("price"))));
                addonsPrice += num(addon.get("price"));
                if (addon.get("removeExcessPrice") != null) {
                    removeExcessPrice = num(addon.get("removeExcessPrice"));
                }
            }
        }
        double excess = 0;
        if (Boolean.TRUE.equals(payload.get("isExcessRemoved"))) {
            if (!Boolean.TRUE.equals(plan.get("allowRemoveExcess"))) {
                throw new BackendServer.Failure(400, "ActionUnavailableError", "This plan does not allow removing the excess");
            }
            excess = removeExcessPrice == null ? 0 : removeExcessPrice;
        }
        int shared = payload.get("sharedUsers") instanceof List ? ((List<?>) payload.get("sharedUsers")).size() : 0;
        if (shared > 0 && (!Boolean.TRUE.equals(plan.get("hasSharedSubscriptionsEnabled")) || shared > num(plan.get("maxSharedUsers")))) {
            throw new BackendServer.Failure(400, "ActionUnavailableError", "This plan cannot be shared with " + shared + " users");
        }
        double sharedPrice = round(shared * num(plan.get("sharedUserPrice")));
        double subtotal = price + addonsPrice + excess + sharedPrice;
        Map<String, Object> promo = user == null ? null : usablePromo(user);
        double discount = promo == null ? 0 : round(Math.min(num(promo.get("credit")), subtotal));

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalPrice", round(subtotal - discount));
        out.put("subscriptionPrice", round(price));
        out.put("commitmentMonths", num(plan.get("commitmentMonths")));
        if (promo != null) {
            out.put("promocode", promo.get("code"));
        }
        out.put("discount", discount);
        out.put("removeExcessPrice", round(excess));
        out.put("subscriptionaddons", addons);
        out.put("contract", plan.get("contract"));
        out.put("sharedUsersPrice", sharedPrice);
        out.put("discountByPlanOffer", round(base - price));
        return out;
    }

    /** The JSON keys of CheckoutAddons for an add-on type: units, price. */
    static String[] addonKeys(String addonType) {
        switch (String.valueOf(addonType)) {
            case "DAYS":
                return new String[]{"days", "daysPrice"};
            case "DELIVERIES":
                return new String[]{"deliveries", "deliveriesPrice"};
            case "MILEAGE":
                return new String[]{"km", "kmPrice"};
            case "COMMITMENT":
                return new String[]{"commitmentMonths", "commitmentPrice"};
            default:
                throw new BackendServer.Failure(400, "ValidationError", "Unknown add-on type " + addonType);
        }
    }

    /** The user's own or accepted shared subscription that is active, for a vehicle type (any when null). */
    static Map<String, Object> activeSubscription(BackendState state, Map<String, Object> user, String vehicleTypeId) {
        for (Map<String, Object> subscription : state.subscriptions) {
            if (!Boolean.TRUE.equals(subscription.get("active")) || !takesPart(subscription, user)) {
                continue;
            }
            Map<String, Object> plan = BackendState.find(state.plans, "_id", subscription.get("specificvehicleplan"));
            if (vehicleTypeId == null || (plan != null && vehicleTypeId.equals(plan.get("vehicletype")))) {
                return subscription;
            }
        }
        return null;
    }

    static boolean takesPart(Map<String, Object> subscription, Map<String, Object> user) {
        if (user.get("_id").equals(subscription.get("user"))) {
            return true;
        }
        for (Map<String, Object> shared : BackendState.list(subscription, "sharedUsers")) {
            if (Boolean.TRUE.equals(shared.get("accepted")) && String.valueOf(user.get("email")).equalsIgnoreCase((String) shared.get("email"))) {
                return true;
            }
        }
        return false;
    }

    /** The first applied promo code of the user with credit left and not expired. */
    static Map<String, Object> usablePromo(Map<String, Object> user) {
        Date now = new Date();
        for (Map<String, Object> promo : BackendState.list(user, "promocodes")) {
            Date expires = parseDate(promo.get("expirationDate"));
            if (num(promo.get("credit")) > 0 && (expires == null || expires.after(now))) {
                return promo;
            }
        }
        return null;
    }

    /** Price of an insurance or extra over the days: TOTAL once, otherwise per day, capped by maxPrice when set above 0. */
    static double itemPrice(Map<String, Object> item, int days) {
        double price = num(item.get("price"));
        if ("TOTAL".equals(item.get("billingType"))) {
            return price;
        }
        double total = price * days;
        double max = num(item.get("maxPrice"));
        return max > 0 ? Math.min(total, max) : total;
    }

    /** The day rate of the highest tier whose fromDays the rental reaches. */
    static double dayRate(Map<String, Object> rates, int days) {
        double rate = 0;
        double reached = -1;
        List<Map<String, Object>> tiers = rates == null ? new ArrayList<>() : BackendState.list(rates, "perDay");
        for (Map<String, Object> tier : tiers) {
            double from = num(tier.get("fromDays"));
            if (days >= from && from > reached) {
                reached = from;
                rate = num(tier.get("price"));
            }
        }
        return rate;
    }

    static double num(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static Date parseDate(Object value) {
        if (!(value instanceof String)) {
            return null;
        }
        for (String pattern : new String[]{DATE_FORMAT, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse((String) value);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
