/*
 * Immutable, serializable description of a subscription plan: base price, vehicle type, included
 * allowances, extra-usage prices, terms, advantages, excess-removal options, sharing limits,
 * commitment length, sale pricing and add-ons. The full constructor stores each argument as given
 * and rejects null only for id, subscriptionType and addons. A second constructor takes the same
 * arguments plus a bit mask, swaps the masked arguments for defaults and then delegates to the
 * first. equals, hashCode and toString all walk the same twenty-seven fields in declaration order.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Plan de subscripción.
 */
public final class SubscriptionPlan implements Serializable {

    private final String id;
    private final double price;
    private final Vehicle vehicleType;
    /**
     * This boxed allowance and the five boxed values after it may be null. The mask constructor
     * sets each of them to null when its bit is set.
     */
    private final Double deliveriesIncluded;
    private final Double rentalDaysIncluded;
    private final Double kmsIncluded;
    private final Double extraDeliveryPrice;
    private final Double extraRentalDayPrice;
    private final Double extraKmPrice;
    /**
     * Must be non-null, and the mask constructor reads it to derive the default for isFullMonth.
     */
    private final String subscriptionType;
    private final String termsAndConditionsUrl;
    private final String planDescription;
    /**
     * Holds the same list object the constructor received; it is not copied.
     */
    private final List<Notice> advantages;
    /**
     * Boxed, yet the mask constructor substitutes 0 rather than null when this argument is
     * omitted.
     */
    private final Integer minimumAdvanceMinutesToCreateRental;

    /**
     * When this comes from the mask constructor, it defaults to whether subscriptionType equals
     * "FULL_MONTH". The two fields after it default to false and 0.0.
     */
    private final boolean isFullMonth;
    private final boolean allowRemoveExcess;
    private final double removeExcessPrice;

    /**
     * The sharing, commitment, sale and excess fields are never defaulted by the mask constructor;
     * they always take the values passed in.
     */
    private final boolean isShareable;
    private final Double sharedUserPrice;
    private final Integer maxSharedUsers;

    private final int commitmentMonths;
    private final boolean isOnSale;
    private final String saleText;
    private final Double salePrice;
    /**
     * Primitive doubles, so they always hold a number and are compared with Double.compare in
     * equals.
     */
    private final double excessAmount;
    private final double excessAmountReduced;

    /**
     * Must not be null, but an empty list is accepted.
     */
    private final List<PlanAddon> addons;

    /**
     * Stores every argument as given once id, subscriptionType and addons have passed their null
     * checks. Because the checks run before any field is set, a null in one of them throws and no
     * plan is built.
     */
    @SuppressWarnings("unchecked")
    public SubscriptionPlan(
            String id,
            double price,
            Vehicle vehicleType,
            Double deliveriesIncluded,
            Double rentalDaysIncluded,
            Double kmsIncluded,
            Double extraDeliveryPrice,
            Double extraRentalDayPrice,
            Double extraKmPrice,
            String subscriptionType,
            String termsAndConditionsUrl,
            String planDescription,
            List<? extends Notice> advantages,
            Integer minimumAdvanceMinutesToCreateRental,
            boolean isFullMonth,
            boolean allowRemoveExcess,
            double removeExcessPrice,
            boolean isShareable,
            Double sharedUserPrice,
            Integer maxSharedUsers,
            int commitmentMonths,
            boolean isOnSale,
            String saleText,
            Double salePrice,
            double excessAmount,
            double excessAmountReduced,
            List<PlanAddon> addons
    ) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(subscriptionType, "subscriptionType");
        Intrinsics.checkParameterIsNotNull(addons, "addons");

        this.id = id;
        this.price = price;
        this.vehicleType = vehicleType;
        this.deliveriesIncluded = deliveriesIncluded;
        this.rentalDaysIncluded = rentalDaysIncluded;
        this.kmsIncluded = kmsIncluded;
        this.extraDeliveryPrice = extraDeliveryPrice;
        this.extraRentalDayPrice = extraRentalDayPrice;
        this.extraKmPrice = extraKmPrice;
        this.subscriptionType = subscriptionType;
        this.termsAndConditionsUrl = termsAndConditionsUrl;
        this.planDescription = planDescription;
        // The cast only narrows the wildcard type so the list fits the List<Notice> field. The
        // same list object is stored without checking its elements, which is why the unchecked
        // warning is suppressed.
        this.advantages = (List<Notice>) advantages;
        this.minimumAdvanceMinutesToCreateRental = minimumAdvanceMinutesToCreateRental;
        this.isFullMonth = isFullMonth;
        this.allowRemoveExcess = allowRemoveExcess;
        this.removeExcessPrice = removeExcessPrice;
        this.isShareable = isShareable;
        this.sharedUserPrice = sharedUserPrice;
        this.maxSharedUsers = maxSharedUsers;
        this.commitmentMonths = commitmentMonths;
        this.isOnSale = isOnSale;
        this.saleText = saleText;
        this.salePrice = salePrice;
        this.excessAmount = excessAmount;
        this.excessAmountReduced = excessAmountReduced;
        this.addons = addons;
    }

    /**
     * Constructor con valores por defecto: cada bit de mask marca un argumento omitido
     * que se reemplaza por su valor por defecto.
     */
    public SubscriptionPlan(
            String id,
            double price,
            Vehicle vehicleType,
            Double deliveriesIncluded,
            Double rentalDaysIncluded,
            Double kmsIncluded,
            Double extraDeliveryPrice,
            Double extraRentalDayPrice,
            Double extraKmPrice,
            String subscriptionType,
            String termsAndConditionsUrl,
            String planDescription,
            List<? extends Notice> advantages,
            Integer minimumAdvanceMinutesToCreateRental,
            boolean isFullMonth,
            boolean allowRemoveExcess,
            double removeExcessPrice,
            boolean isShareable,
            Double sharedUserPrice,
            Integer maxSharedUsers,
            int commitmentMonths,
            boolean isOnSale,
            String saleText,
            Double salePrice,
            double excessAmount,
            double excessAmountReduced,
            List<PlanAddon> addons,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit k of the mask stands for the parameter at zero-based position k: 0x8 is bit 3
        // (deliveriesIncluded), up to 0x10000, bit 16 (removeExcessPrice). Bits 0 to 2, 9, 10 and
        // 17 and above are ignored, so id, subscriptionType, addons and the later fields always
        // pass through and stay subject to the null checks. For example, mask 0x6000 with
        // subscriptionType "FULL_MONTH" gives minimumAdvanceMinutesToCreateRental 0 and
        // isFullMonth true. The marker argument is never read.
        this(id, price, vehicleType,
                (mask & 0x8) != 0 ? null : deliveriesIncluded,
                (mask & 0x10) != 0 ? null : rentalDaysIncluded,
                (mask & 0x20) != 0 ? null : kmsIncluded,
                (mask & 0x40) != 0 ? null : extraDeliveryPrice,
                (mask & 0x80) != 0 ? null : extraRentalDayPrice,
                (mask & 0x100) != 0 ? null : extraKmPrice,
                subscriptionType,
                termsAndConditionsUrl,
                (mask & 0x800) != 0 ? null : planDescription,
                (mask & 0x1000) != 0 ? null : advantages,
                (mask & 0x2000) != 0 ? Integer.valueOf(0) : minimumAdvanceMinutesToCreateRental,
                (mask & 0x4000) != 0 ? "FULL_MONTH".equals(subscriptionType) : isFullMonth,
                (mask & 0x8000) != 0 ? false : allowRemoveExcess,
                (mask & 0x10000) != 0 ? 0.0 : removeExcessPrice,
                isShareable, sharedUserPrice, maxSharedUsers, commitmentMonths, isOnSale, saleText, salePrice,
                excessAmount, excessAmountReduced, addons);
    }

    // ═══════════════════════════════════════════════════════════════
    // Getters
    // ═══════════════════════════════════════════════════════════════

    public double getPrice() { return price; }
    public Vehicle getVehicleType() { return vehicleType; }
    public String getSubscriptionType() { return subscriptionType; }
    public String getTermsAndConditionsUrl() { return termsAndConditionsUrl; }
    /**
     * Returns the stored list itself, so callers share the instance that was passed to the
     * constructor.
     */
    public List<Notice> getAdvantages() { return advantages; }
    /**
     * Holds either the flag that was passed in or, when built through the mask constructor, the
     * result of the "FULL_MONTH" check.
     */
    public boolean isFullMonth() { return isFullMonth; }
    public boolean isOnSale() { return isOnSale; }
    public String getSaleText() { return saleText; }
    /**
     * Null when no sale price was given; isOnSale is stored separately and is not compared against
     * it.
     */
    public Double getSalePrice() { return salePrice; }

    // ═══════════════════════════════════════════════════════════════
    // Companion
    // ═══════════════════════════════════════════════════════════════

    public static final Companion Companion = new Companion();

    /**
     * Has no members, and its private constructor leaves the static Companion field as the only
     * instance.
     */
    public static final class Companion {
        private Companion() {}
    }

    // ═══════════════════════════════════════════════════════════════
    // equals / hashCode / toString
    // ═══════════════════════════════════════════════════════════════

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubscriptionPlan)) return false;
        SubscriptionPlan that = (SubscriptionPlan) o;
        // Primitive doubles go through Double.compare and boxed values through Objects.equals, so
        // NaN equals NaN and 0.0 differs from -0.0 either way, consistent with the hashes below.
        // advantages and addons compare element by element through List.equals.
        return java.util.Objects.equals(id, that.id)
                && Double.compare(price, that.price) == 0
                && java.util.Objects.equals(vehicleType, that.vehicleType)
                && java.util.Objects.equals(deliveriesIncluded, that.deliveriesIncluded)
                && java.util.Objects.equals(rentalDaysIncluded, that.rentalDaysIncluded)
                && java.util.Objects.equals(kmsIncluded, that.kmsIncluded)
                && java.util.Objects.equals(extraDeliveryPrice, that.extraDeliveryPrice)
                && java.util.Objects.equals(extraRentalDayPrice, that.extraRentalDayPrice)
                && java.util.Objects.equals(extraKmPrice, that.extraKmPrice)
                && java.util.Objects.equals(subscriptionType, that.subscriptionType)
                && java.util.Objects.equals(termsAndConditionsUrl, that.termsAndConditionsUrl)
                && java.util.Objects.equals(planDescription, that.planDescription)
                && java.util.Objects.equals(advantages, that.advantages)
                && java.util.Objects.equals(minimumAdvanceMinutesToCreateRental, that.minimumAdvanceMinutesToCreateRental)
                && isFullMonth == that.isFullMonth
                && allowRemoveExcess == that.allowRemoveExcess
                && Double.compare(removeExcessPrice, that.removeExcessPrice) == 0
                && isShareable == that.isShareable
                && java.util.Objects.equals(sharedUserPrice, that.sharedUserPrice)
                && java.util.Objects.equals(maxSharedUsers, that.maxSharedUsers)
                && commitmentMonths == that.commitmentMonths
                && isOnSale == that.isOnSale
                && java.util.Objects.equals(saleText, that.saleText)
                && java.util.Objects.equals(salePrice, that.salePrice)
                && Double.compare(excessAmount, that.excessAmount) == 0
                && Double.compare(excessAmountReduced, that.excessAmountReduced) == 0
                && java.util.Objects.equals(addons, that.addons);
    }

    @Override
    public int hashCode() {
        // 31-based fold in equals order, with 0 for null and 1 or 0 for booleans, and int overflow
        // simply wraps. For example, a true isFullMonth adds 1 at its step, and that 1 is then
        // multiplied by 31 once for each of the twelve later fields.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + Double.hashCode(price);
        result = 31 * result + (vehicleType != null ? vehicleType.hashCode() : 0);
        result = 31 * result + (deliveriesIncluded != null ? deliveriesIncluded.hashCode() : 0);
        result = 31 * result + (rentalDaysIncluded != null ? rentalDaysIncluded.hashCode() : 0);
        result = 31 * result + (kmsIncluded != null ? kmsIncluded.hashCode() : 0);
        result = 31 * result + (extraDeliveryPrice != null ? extraDeliveryPrice.hashCode() : 0);
        result = 31 * result + (extraRentalDayPrice != null ? extraRentalDayPrice.hashCode() : 0);
        result = 31 * result + (extraKmPrice != null ? extraKmPrice.hashCode() : 0);
        result = 31 * result + (subscriptionType != null ? subscriptionType.hashCode() : 0);
        result = 31 * result + (termsAndConditionsUrl != null ? termsAndConditionsUrl.hashCode() : 0);
        result = 31 * result + (planDescription != null ? planDescription.hashCode() : 0);
        result = 31 * result + (advantages != null ? advantages.hashCode() : 0);
        result = 31 * result + (minimumAdvanceMinutesToCreateRental != null ? minimumAdvanceMinutesToCreateRental.hashCode() : 0);
        result = 31 * result + (isFullMonth ? 1 : 0);
        result = 31 * result + (allowRemoveExcess ? 1 : 0);
        result = 31 * result + Double.hashCode(removeExcessPrice);
        result = 31 * result + (isShareable ? 1 : 0);
        result = 31 * result + (sharedUserPrice != null ? sharedUserPrice.hashCode() : 0);
        result = 31 * result + (maxSharedUsers != null ? maxSharedUsers.hashCode() : 0);
        result = 31 * result + Integer.hashCode(commitmentMonths);
        result = 31 * result + (isOnSale ? 1 : 0);
        result = 31 * result + (saleText != null ? saleText.hashCode() : 0);
        result = 31 * result + (salePrice != null ? salePrice.hashCode() : 0);
        result = 31 * result + Double.hashCode(excessAmount);
        result = 31 * result + Double.hashCode(excessAmountReduced);
        result = 31 * result + (addons != null ? addons.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, showing nulls as "null" and the two lists through their own
        // toString.
        return "SubscriptionPlan(id=" + id + ", price=" + price + ", vehicleType=" + vehicleType
                + ", deliveriesIncluded=" + deliveriesIncluded + ", rentalDaysIncluded=" + rentalDaysIncluded
                + ", kmsIncluded=" + kmsIncluded + ", extraDeliveryPrice=" + extraDeliveryPrice
                + ", extraRentalDayPrice=" + extraRentalDayPrice + ", extraKmPrice=" + extraKmPrice
                + ", subscriptionType=" + subscriptionType + ", termsAndConditionsUrl=" + termsAndConditionsUrl
                + ", planDescription=" + planDescription + ", advantages=" + advantages
                + ", minimumAdvanceMinutesToCreateRental=" + minimumAdvanceMinutesToCreateRental
                + ", isFullMonth=" + isFullMonth + ", allowRemoveExcess=" + allowRemoveExcess
                + ", removeExcessPrice=" + removeExcessPrice + ", isShareable=" + isShareable
                + ", sharedUserPrice=" + sharedUserPrice + ", maxSharedUsers=" + maxSharedUsers
                + ", commitmentMonths=" + commitmentMonths + ", isOnSale=" + isOnSale + ", saleText=" + saleText
                + ", salePrice=" + salePrice + ", excessAmount=" + excessAmount
                + ", excessAmountReduced=" + excessAmountReduced + ", addons=" + addons + ")";
    }
}
