/*
 * Flattens a Checkout API response, including its optional nested Subscription, into the nineteen
 * positional arguments of the RentalPlan constructor. Top-level amounts are copied as boxed
 * values. Subscription values become null when there is no subscription. The type string must
 * equal the label of either the rental or the subscription plan type, otherwise mapping fails.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.Checkout;
import com.renmefen.rental.domain.entity.RentalPlan;
import com.renmefen.rental.domain.entity.RentalPlan.PlanType;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutMapper implements Mapper<RentalPlan, Checkout> {

    @Override
    public RentalPlan map(Checkout data) {
        Integer totalDays = data.getTotalDays();
        Integer rentalDays = data.getRentalDays();
        Double rentalPrice = data.getRentalPrice();
        Double extraServicesPrice = data.getExtraServicesPrice();
        Double insurancePrice = data.getInsurancePrice();
        Double deliveryFeePrice = data.getDeliveryFeePrice();
        Double promocodeDiscount = data.getPromocodeDiscount();
        String promocode = data.getPromocode();
        Double additionalDriverPrice = data.getAdditionalDriverPrice();
        Double totalPrice = data.getTotalPrice();
        // getSubscription is read again before each nested field, and every read is null-checked,
        // so a checkout without a subscription yields null for all eight subscription values, such
        // as total, daysConsumed and deliveriesConsumed.
        Checkout.Subscription subscriptionForTotal = data.getSubscription();
        Double total = subscriptionForTotal != null?subscriptionForTotal.getTotal():null;
        Checkout.Subscription subscriptionForDaysConsumed = data.getSubscription();
        Integer daysConsumed = subscriptionForDaysConsumed != null?subscriptionForDaysConsumed.getDaysConsumed():null;
        Checkout.Subscription subscriptionForExtraDays = data.getSubscription();
        Integer extraDaysConsumed = subscriptionForExtraDays != null?subscriptionForExtraDays.getExtraDaysConsumed():null;
        Checkout.Subscription subscriptionForExtraDaysPrice = data.getSubscription();
        Double extraDaysConsumedPrice = subscriptionForExtraDaysPrice != null?subscriptionForExtraDaysPrice.getExtraDaysConsumedPrice():null;
        Checkout.Subscription subscriptionForExtraDeliveries = data.getSubscription();
        Integer extraDeliveriesConsumed = subscriptionForExtraDeliveries != null?subscriptionForExtraDeliveries.getExtraDeliveriesConsumed():null;
        Checkout.Subscription subscriptionForExtraDeliveriesPrice = data.getSubscription();
        Double extraDeliveriesTotalPrice = subscriptionForExtraDeliveriesPrice != null?subscriptionForExtraDeliveriesPrice.getExtraDeliveriesTotalPrice():null;
        Checkout.Subscription subscriptionForExtraServices = data.getSubscription();
        // This is kept apart from the top-level extraServicesPrice read earlier, and the two go to
        // the constructor in different positions.
        Double subscriptionExtraServicesPrice = subscriptionForExtraServices != null?subscriptionForExtraServices.getExtraServicesPrice():null;
        Checkout.Subscription subscriptionForDeliveries = data.getSubscription();
        Integer deliveriesConsumed = subscriptionForDeliveries != null?subscriptionForDeliveries.getDeliveriesConsumed():null;
        String type = data.getType();
        PlanType planType;
        // Intrinsics.areEqual compares without throwing on null, so a null type does not fail here
        // but falls through to the second check.
        if(Intrinsics.areEqual(type, PlanType.RentalType.instance.getLabel())) {
            planType = (PlanType)PlanType.RentalType.instance;
        } else {
            if(!Intrinsics.areEqual(type, PlanType.SubscriptionType.instance.getLabel())) {
                // Any type string other than the two labels, including null, aborts mapping with
                // IllegalStateException instead of producing a plan with no type.
                throw new IllegalStateException("Unknown checkout type");
            }

            planType = (PlanType)PlanType.SubscriptionType.instance;
        }

        // The argument order must match the RentalPlan constructor exactly, because many
        // neighbouring arguments share a type (Integer or Double) and a swap would still compile
        // while filling the wrong fields.
        return new RentalPlan(totalDays, totalPrice, planType, rentalDays, extraServicesPrice, rentalPrice, insurancePrice, deliveryFeePrice, daysConsumed, extraDaysConsumed, extraDaysConsumedPrice, deliveriesConsumed, extraDeliveriesConsumed, extraDeliveriesTotalPrice, subscriptionExtraServicesPrice, total, promocodeDiscount, promocode, additionalDriverPrice);
    }
}
