/*
 * Immutable, serializable full description of one plan: prices, the vehicle with its model and
 * brand, included deliveries, rental days and kilometres with per-unit extra prices, sharing
 * limits, sale data, excess amounts, addons, tags, features, badge and equipment. Values are set
 * once by the full constructor, which rejects null required references. A mask constructor first
 * fills defaults for a group of optional arguments, including deriving the full-month flag from
 * the subscription type, and then delegates to it. equals, hashCode and toString cover all
 * thirty-six fields in the same order, so two plans are equal only when every field matches.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpecificPlan implements Serializable {

    // region id
    @NotNull
    private final String planId;
    /**
     * Returns the identifier the constructor received as id.
     */
    @NotNull
    public final String getPlanId() {
        return this.planId;
    }
    // endregion

    // region price
    private final double price;
    /**
     * A primitive, so always present, unlike the nullable salePrice; equals compares it with
     * Double.compare.
     */
    public final double getPrice() {
        return this.price;
    }
    // endregion

    // region mainVehicle
    @NotNull
    private final String mainVehicle;
    /**
     * Never null, because the constructor checks it; mainVehicleModel and mainVehicleBrand are
     * stored beside it without getters.
     */
    @NotNull
    public final String getMainVehicle() {
        return this.mainVehicle;
    }
    // endregion


    // region mainVehicleModel
    @NotNull
    private final String mainVehicleModel;
    // endregion


    // region mainVehicleBrand
    @NotNull
    private final String mainVehicleBrand;
    // endregion


    // region vehicleImg
    @NotNull
    private final String vehicleImg;
    /**
     * Never null, because the constructor checks it; it may still be an empty string.
     */
    @NotNull
    public final String getVehicleImg() {
        return this.vehicleImg;
    }
    // endregion


    // region category
    @NotNull
    private final String category;
    /**
     * Never null, because the constructor checks it.
     */
    @NotNull
    public final String getCategory() {
        return this.category;
    }
    // endregion


    // region deliveriesIncluded
    @Nullable
    private final Double deliveriesIncluded;
    /**
     * Null when not supplied; the mask constructor forces null when bit 128 is set.
     */
    @Nullable
    public final Double getDeliveriesIncluded() {
        return this.deliveriesIncluded;
    }
    // endregion


    // region rentalDaysIncluded
    @Nullable
    private final Double rentalDaysIncluded;
    /**
     * Null when not supplied; the mask constructor forces null when bit 256 is set.
     */
    @Nullable
    public final Double getRentalDaysIncluded() {
        return this.rentalDaysIncluded;
    }
    // endregion


    // region kmsIncluded
    @Nullable
    private final Double kmsIncluded;
    /**
     * Null when not supplied; the mask constructor forces null when bit 512 is set.
     */
    @Nullable
    public final Double getKmsIncluded() {
        return this.kmsIncluded;
    }
    // endregion


    // region extra delivery price
    @Nullable
    private final Double extraDeliveryPrice;
    // endregion


    // region extra rental day price
    @Nullable
    private final Double extraRentalDayPrice;
    // endregion


    // region extraKmPrice
    @Nullable
    private final Double extraKmPrice;
    // endregion


    // region subscriptionType
    @NotNull
    private final String subscriptionType;
    /**
     * Besides being returned here, this string sets the default of isFullMonth in the mask
     * constructor.
     */
    @NotNull
    public final String getSubscriptionType() {
        return this.subscriptionType;
    }
    // endregion


    // region termsAndConditionsUrl
    @Nullable
    private final String termsAndConditionsUrl;
    /**
     * May be null; it is returned exactly as stored.
     */
    @Nullable
    public final String getTermsAndConditionsUrl() {
        return this.termsAndConditionsUrl;
    }
    // endregion


    // region planDescription
    @Nullable
    private final String planDescription;
    // endregion


    // region minimumAdvanceMinutesToCreateRental
    @Nullable
    private final Integer minimumAdvanceMinutesToCreateRental;
    // endregion


    // region isFullMonth
    private final boolean isFullMonth;
    /**
     * Either passed explicitly or, through the mask constructor with bit 131072 set, computed as
     * whether subscriptionType equals "FULL_MONTH".
     */
    public final boolean isFullMonth() {
        return this.isFullMonth;
    }
    // endregion


    // region allowRemoveExcess
    private final boolean allowRemoveExcess;
    /**
     * The mask constructor makes this false when bit 262144 is set.
     */
    public final boolean isAllowRemoveExcess() {
        return this.allowRemoveExcess;
    }
    // endregion


    // region removeExcessPrice
    private final double removeExcessPrice;
    /**
     * The mask constructor makes this 0.0 when bit 524288 is set; it is stored independently of
     * isAllowRemoveExcess(), and neither value is checked against the other.
     */
    public final double getRemoveExcessPrice() {
        return this.removeExcessPrice;
    }
    // endregion


    // region isShareable
    private final boolean isShareable;
    /**
     * Stored apart from sharedUserPrice and maxSharedUsers; nothing here requires those to be set
     * when this is true.
     */
    public final boolean isShareable() {
        return this.isShareable;
    }
    // endregion


    // region sharedUserPrice
    @Nullable
    private final Double sharedUserPrice;
    /**
     * Null when not supplied.
     */
    @Nullable
    public final Double getSharedUserPrice() {
        return this.sharedUserPrice;
    }
    // endregion


    // region maxSharedUsers
    @Nullable
    private final Integer maxSharedUsers;
    /**
     * Boxed Integer, so it may be null; equals compares it by value, not by reference.
     */
    @Nullable
    public final Integer getMaxSharedUsers() {
        return this.maxSharedUsers;
    }
    // endregion


    // region commitmentMonths
    private final int commitmentMonths;
    /**
     * A primitive int, compared with == in equals and hashed with Integer.hashCode, which returns
     * the value itself.
     */
    public final int getCommitmentMonths() {
        return this.commitmentMonths;
    }
    // endregion


    // region isOnSale
    private final boolean isOnSale;
    /**
     * Only a flag; saleText and salePrice are separate nullable values and are not required to be
     * set when this is true.
     */
    public final boolean isOnSale() {
        return this.isOnSale;
    }
    // endregion


    // region sale text
    @Nullable
    private final String saleText;
    @Nullable
    public final String getSaleText() {
        return this.saleText;
    }
    // endregion


    // region salePrice
    @Nullable
    private final Double salePrice;
    /**
     * May be null even when isOnSale() is true; callers must check it before unboxing.
     */
    @Nullable
    public final Double getSalePrice() {
        return this.salePrice;
    }
    // endregion


    // region excessAmount
    private final double excessAmount;
    /**
     * Primitive, compared in equals with Double.compare and hashed with Double.hashCode, and the
     * two agree on which values count as equal.
     */
    public final double getExcessAmount() {
        return this.excessAmount;
    }
    // endregion


    // region excessAmountReduced
    private final double excessAmountReduced;
    /**
     * Stored apart from excessAmount; nothing here checks that it is lower.
     */
    public final double getExcessAmountReduced() {
        return this.excessAmountReduced;
    }
    // endregion


    // region addons
    @NotNull
    private final List<PlanAddon> addons;
    /**
     * The same list instance passed to the constructor, not a copy.
     */
    @NotNull
    public final List<PlanAddon> getAddons() {
        return this.addons;
    }
    // endregion


    // region tags
    @NotNull
    private final List<String> tags;
    // endregion


    // region features
    @Nullable
    private final List<VehicleFilter> features;
    /**
     * Unlike addons, tags and equipment, this list may be null, and equals treats null and an
     * empty list as different.
     */
    @Nullable
    public final List<VehicleFilter> getFeatures() {
        return this.features;
    }
    // endregion


    // region showBadge
    private final boolean showBadge;
    /**
     * Stored independently of badge, so a badge may be present while this is false.
     */
    public final boolean isShowBadge() {
        return this.showBadge;
    }
    // endregion


    // region badge
    @Nullable
    private final ColoredText badge;
    @Nullable
    public final ColoredText getBadge() {
        return this.badge;
    }
    // endregion


    // region purchasable
    private final boolean isPurchasable;
    /**
     * Display flag only; nothing else in this class reads it.
     */
    public final boolean isPurchasable() {
        return this.isPurchasable;
    }
    // endregion


    // region equipment
    @NotNull
    private final List<String> equipment;
    /**
     * Never null, because the constructor checks it; it may still be empty.
     */
    @NotNull
    public final List<String> getEquipment() {
        return this.equipment;
    }
    // endregion


    public SpecificPlan(@NotNull String id, double price, @NotNull String mainVehicle, @NotNull String mainVehicleModel, @NotNull String mainVehicleBrand, @NotNull String vehicleImg, @NotNull String category, @Nullable Double deliveriesIncluded, @Nullable Double rentalDaysIncluded, @Nullable Double kmsIncluded, @Nullable Double extraDeliveryPrice, @Nullable Double extraRentalDayPrice, @Nullable Double extraKmPrice, @NotNull String subscriptionType, @Nullable String termsAndConditionsUrl, @Nullable String planDescription, @Nullable Integer minimumAdvanceMinutesToCreateRental, boolean isFullMonth, boolean allowRemoveExcess, double removeExcessPrice, boolean isShareable, @Nullable Double sharedUserPrice, @Nullable Integer maxSharedUsers, int commitmentMonths, boolean isOnSale, @Nullable String saleText, @Nullable Double salePrice, double excessAmount, double excessAmountReduced, @NotNull List<PlanAddon> addons, @NotNull List<String> tags, @Nullable List<VehicleFilter> features, boolean showBadge, @Nullable ColoredText badge, boolean isPurchasable, @NotNull List<String> equipment) {
        // Ten required references are checked in order before any assignment; a null among them
        // throws an exception naming that parameter.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(mainVehicle, "mainVehicle");
        Intrinsics.checkParameterIsNotNull(mainVehicleModel, "mainVehicleModel");
        Intrinsics.checkParameterIsNotNull(mainVehicleBrand, "mainVehicleBrand");
        Intrinsics.checkParameterIsNotNull(vehicleImg, "vehicleImg");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(subscriptionType, "subscriptionType");
        Intrinsics.checkParameterIsNotNull(addons, "addons");
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        Intrinsics.checkParameterIsNotNull(equipment, "equipment");
        // The id argument is stored as planId; toString still labels it id.
        this.planId = id;
        this.price = price;
        this.mainVehicle = mainVehicle;
        this.mainVehicleModel = mainVehicleModel;
        this.mainVehicleBrand = mainVehicleBrand;
        this.vehicleImg = vehicleImg;
        this.category = category;
        this.deliveriesIncluded = deliveriesIncluded;
        this.rentalDaysIncluded = rentalDaysIncluded;
        this.kmsIncluded = kmsIncluded;
        this.extraDeliveryPrice = extraDeliveryPrice;
        this.extraRentalDayPrice = extraRentalDayPrice;
        this.extraKmPrice = extraKmPrice;
        this.subscriptionType = subscriptionType;
        this.termsAndConditionsUrl = termsAndConditionsUrl;
        this.planDescription = planDescription;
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
        this.tags = tags;
        this.features = features;
        this.showBadge = showBadge;
        this.badge = badge;
        this.isPurchasable = isPurchasable;
        this.equipment = equipment;
    }

    // Uses default values for the parameters whose bit is set in mask.
    public SpecificPlan(String id, double price, String mainVehicle, String mainVehicleModel, String mainVehicleBrand, String vehicleImg, String category, Double deliveriesIncluded, Double rentalDaysIncluded, Double kmsIncluded, Double extraDeliveryPrice, Double extraRentalDayPrice, Double extraKmPrice, String subscriptionType, String termsAndConditionsUrl, String planDescription, Integer minimumAdvanceMinutesToCreateRental, boolean isFullMonth, boolean allowRemoveExcess, double removeExcessPrice, boolean isShareable, Double sharedUserPrice, Integer maxSharedUsers, int commitmentMonths, boolean isOnSale, String saleText, Double salePrice, double excessAmount, double excessAmountReduced, List addons, List tags, List features, boolean showBadge, ColoredText badge, boolean isPurchasable, List equipment, int mask, int mask2, DefaultConstructorMarker marker) {
        // Each bit is 1 shifted left by the parameter's zero-based position: deliveriesIncluded at
        // position 7 is 128, and removeExcessPrice at position 19 is 524288. A set bit replaces
        // the argument with its default: null for the included amounts, the extra prices and
        // planDescription; 0 for minimumAdvanceMinutesToCreateRental; false for allowRemoveExcess;
        // and 0.0 for removeExcessPrice. For example, mask 131072 with subscriptionType
        // "FULL_MONTH" gives isFullMonth true, and with any other type it gives false. All other
        // arguments pass through unchanged.
        this(id, price, mainVehicle, mainVehicleModel, mainVehicleBrand, vehicleImg, category, (mask & 128) != 0 ? (Double) null : deliveriesIncluded, (mask & 256) != 0 ? (Double) null : rentalDaysIncluded, (mask & 512) != 0 ? (Double) null : kmsIncluded, (mask & 1024) != 0 ? (Double) null : extraDeliveryPrice, (mask & 2048) != 0 ? (Double) null : extraRentalDayPrice, (mask & 4096) != 0 ? (Double) null : extraKmPrice, subscriptionType, termsAndConditionsUrl, (32768 & mask) != 0 ? (String) null : planDescription, (65536 & mask) != 0 ? Integer.valueOf(0) : minimumAdvanceMinutesToCreateRental, (131072 & mask) != 0 ? Intrinsics.areEqual((Object) "FULL_MONTH", (Object) subscriptionType) : isFullMonth, (262144 & mask) != 0 ? false : allowRemoveExcess, (mask & 524288) != 0 ? 0.0d : removeExcessPrice, isShareable, sharedUserPrice, maxSharedUsers, commitmentMonths, isOnSale, saleText, salePrice, excessAmount, excessAmountReduced, addons, tags, features, showBadge, badge, isPurchasable, equipment);
    }


    /**
     * Returns true at once for the same object and false for null or another class. Otherwise
     * every field must match: references by null-tolerant equality, doubles by Double.compare (so
     * NaN equals NaN but 0.0 and -0.0 differ), and booleans and ints by ==.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof SpecificPlan) {
                SpecificPlan specificPlan = (SpecificPlan) obj;
                // The checks short-circuit, so the first mismatching field ends the comparison
                // without reading the rest.
                if (Intrinsics.areEqual((Object) this.planId, (Object) specificPlan.planId) && Double.compare(this.price, specificPlan.price) == 0 && Intrinsics.areEqual((Object) this.mainVehicle, (Object) specificPlan.mainVehicle) && Intrinsics.areEqual((Object) this.mainVehicleModel, (Object) specificPlan.mainVehicleModel) && Intrinsics.areEqual((Object) this.mainVehicleBrand, (Object) specificPlan.mainVehicleBrand) && Intrinsics.areEqual((Object) this.vehicleImg, (Object) specificPlan.vehicleImg) && Intrinsics.areEqual((Object) this.category, (Object) specificPlan.category) && Intrinsics.areEqual((Object) this.deliveriesIncluded, (Object) specificPlan.deliveriesIncluded) && Intrinsics.areEqual((Object) this.rentalDaysIncluded, (Object) specificPlan.rentalDaysIncluded) && Intrinsics.areEqual((Object) this.kmsIncluded, (Object) specificPlan.kmsIncluded) && Intrinsics.areEqual((Object) this.extraDeliveryPrice, (Object) specificPlan.extraDeliveryPrice) && Intrinsics.areEqual((Object) this.extraRentalDayPrice, (Object) specificPlan.extraRentalDayPrice) && Intrinsics.areEqual((Object) this.extraKmPrice, (Object) specificPlan.extraKmPrice) && Intrinsics.areEqual((Object) this.subscriptionType, (Object) specificPlan.subscriptionType) && Intrinsics.areEqual((Object) this.termsAndConditionsUrl, (Object) specificPlan.termsAndConditionsUrl) && Intrinsics.areEqual((Object) this.planDescription, (Object) specificPlan.planDescription) && Intrinsics.areEqual(this.minimumAdvanceMinutesToCreateRental, specificPlan.minimumAdvanceMinutesToCreateRental)) {
                    if (this.isFullMonth == specificPlan.isFullMonth) {
                        if (this.allowRemoveExcess == specificPlan.allowRemoveExcess && Double.compare(this.removeExcessPrice, specificPlan.removeExcessPrice) == 0) {
                            if (this.isShareable == specificPlan.isShareable && Intrinsics.areEqual((Object) this.sharedUserPrice, (Object) specificPlan.sharedUserPrice) && Intrinsics.areEqual(this.maxSharedUsers, specificPlan.maxSharedUsers)) {
                                if (this.commitmentMonths == specificPlan.commitmentMonths) {
                                    // Lists compare element by element through their own equals,
                                    // so order matters for addons, tags, features and equipment.
                                    if ((this.isOnSale == specificPlan.isOnSale) && Intrinsics.areEqual((Object) this.saleText, (Object) specificPlan.saleText) && Intrinsics.areEqual((Object) this.salePrice, (Object) specificPlan.salePrice) && Double.compare(this.excessAmount, specificPlan.excessAmount) == 0 && Double.compare(this.excessAmountReduced, specificPlan.excessAmountReduced) == 0 && Intrinsics.areEqual(this.addons, specificPlan.addons) && Intrinsics.areEqual(this.tags, specificPlan.tags) && Intrinsics.areEqual(this.features, specificPlan.features) && this.showBadge == specificPlan.showBadge && Intrinsics.areEqual(this.badge, specificPlan.badge)) {
                                        if ((this.isPurchasable == specificPlan.isPurchasable) && Intrinsics.areEqual(this.equipment, specificPlan.equipment)) {
                                            // Reached only when all thirty-six fields have
                                            // matched.
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same class, but at least one field differs.
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fold with multiplier 31 over the fields in declaration order, each piece using the hash
        // that matches how equals compares that field, so equal plans hash alike. For example,
        // with planId hash h and price hash p, the result after two steps is h * 31 + p, and int
        // overflow simply wraps.
        int result = this.planId != null ? this.planId.hashCode() : 0;
        result = result * 31 + Double.hashCode(this.price);
        result = result * 31 + (this.mainVehicle != null ? this.mainVehicle.hashCode() : 0);
        result = result * 31 + (this.mainVehicleModel != null ? this.mainVehicleModel.hashCode() : 0);
        result = result * 31 + (this.mainVehicleBrand != null ? this.mainVehicleBrand.hashCode() : 0);
        result = result * 31 + (this.vehicleImg != null ? this.vehicleImg.hashCode() : 0);
        result = result * 31 + (this.category != null ? this.category.hashCode() : 0);
        result = result * 31 + (this.deliveriesIncluded != null ? this.deliveriesIncluded.hashCode() : 0);
        result = result * 31 + (this.rentalDaysIncluded != null ? this.rentalDaysIncluded.hashCode() : 0);
        result = result * 31 + (this.kmsIncluded != null ? this.kmsIncluded.hashCode() : 0);
        result = result * 31 + (this.extraDeliveryPrice != null ? this.extraDeliveryPrice.hashCode() : 0);
        result = result * 31 + (this.extraRentalDayPrice != null ? this.extraRentalDayPrice.hashCode() : 0);
        result = result * 31 + (this.extraKmPrice != null ? this.extraKmPrice.hashCode() : 0);
        result = result * 31 + (this.subscriptionType != null ? this.subscriptionType.hashCode() : 0);
        result = result * 31 + (this.termsAndConditionsUrl != null ? this.termsAndConditionsUrl.hashCode() : 0);
        result = result * 31 + (this.planDescription != null ? this.planDescription.hashCode() : 0);
        result = result * 31 + (this.minimumAdvanceMinutesToCreateRental != null ? this.minimumAdvanceMinutesToCreateRental.hashCode() : 0);
        // Each boolean contributes 1 or 0.
        result = result * 31 + (this.isFullMonth ? 1 : 0);
        result = result * 31 + (this.allowRemoveExcess ? 1 : 0);
        result = result * 31 + Double.hashCode(this.removeExcessPrice);
        result = result * 31 + (this.isShareable ? 1 : 0);
        result = result * 31 + (this.sharedUserPrice != null ? this.sharedUserPrice.hashCode() : 0);
        result = result * 31 + (this.maxSharedUsers != null ? this.maxSharedUsers.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.commitmentMonths);
        result = result * 31 + (this.isOnSale ? 1 : 0);
        result = result * 31 + (this.saleText != null ? this.saleText.hashCode() : 0);
        result = result * 31 + (this.salePrice != null ? this.salePrice.hashCode() : 0);
        result = result * 31 + Double.hashCode(this.excessAmount);
        result = result * 31 + Double.hashCode(this.excessAmountReduced);
        result = result * 31 + (this.addons != null ? this.addons.hashCode() : 0);
        result = result * 31 + (this.tags != null ? this.tags.hashCode() : 0);
        result = result * 31 + (this.features != null ? this.features.hashCode() : 0);
        result = result * 31 + (this.showBadge ? 1 : 0);
        result = result * 31 + (this.badge != null ? this.badge.hashCode() : 0);
        result = result * 31 + (this.isPurchasable ? 1 : 0);
        // Adding or removing a field means updating equals, hashCode and toString together, in the
        // same order.
        result = result * 31 + (this.equipment != null ? this.equipment.hashCode() : 0);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints every field in declaration order, with planId shown as id and null values printed
        // as null.
        return "SpecificPlan(id=" + this.planId + ", price=" + this.price + ", mainVehicle=" + this.mainVehicle + ", mainVehicleModel=" + this.mainVehicleModel + ", mainVehicleBrand=" + this.mainVehicleBrand + ", vehicleImg=" + this.vehicleImg + ", category=" + this.category + ", deliveriesIncluded=" + this.deliveriesIncluded + ", rentalDaysIncluded=" + this.rentalDaysIncluded + ", kmsIncluded=" + this.kmsIncluded + ", extraDeliveryPrice=" + this.extraDeliveryPrice + ", extraRentalDayPrice=" + this.extraRentalDayPrice + ", extraKmPrice=" + this.extraKmPrice + ", subscriptionType=" + this.subscriptionType + ", termsAndConditionsUrl=" + this.termsAndConditionsUrl + ", planDescription=" + this.planDescription + ", minimumAdvanceMinutesToCreateRental=" + this.minimumAdvanceMinutesToCreateRental + ", isFullMonth=" + this.isFullMonth + ", allowRemoveExcess=" + this.allowRemoveExcess + ", removeExcessPrice=" + this.removeExcessPrice + ", isShareable=" + this.isShareable + ", sharedUserPrice=" + this.sharedUserPrice + ", maxSharedUsers=" + this.maxSharedUsers + ", commitmentMonths=" + this.commitmentMonths + ", isOnSale=" + this.isOnSale + ", saleText=" + this.saleText + ", salePrice=" + this.salePrice + ", excessAmount=" + this.excessAmount + ", excessAmountReduced=" + this.excessAmountReduced + ", addons=" + this.addons + ", tags=" + this.tags + ", features=" + this.features + ", showBadge=" + this.showBadge + ", badge=" + this.badge + ", isPurchasable=" + this.isPurchasable + ", equipment=" + this.equipment + ")";
    }
}
