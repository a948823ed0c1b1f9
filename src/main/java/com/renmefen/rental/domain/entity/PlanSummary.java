/*
 * Immutable, serializable summary of one plan: its identifier, optional list and sale prices,
 * vehicle name and image, allowed commitment lengths, category, addons and display flags such as
 * recommended, purchasable and badge visibility. Every value is fixed by the single constructor,
 * which fails fast on null required arguments and otherwise stores each argument as given. Getters
 * return the stored values directly, so callers must null-check the nullable ones (price,
 * salePrice, badge) before unboxing or dereferencing them.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlanSummary implements Serializable {

    // region id
    @NotNull
    private final String planId;
    @NotNull
    public final String getPlanId() {
        return this.planId;
    }
    // endregion


    // region price
    @Nullable
    private final Double price;
    /**
     * Null when no price was supplied; unboxing it without a check throws.
     */
    @Nullable
    public final Double getPrice() {
        return this.price;
    }
    // endregion


    // region mainVehicle
    @NotNull
    private final String mainVehicle;
    @NotNull
    public final String getMainVehicle() {
        return this.mainVehicle;
    }
    // endregion


    // region vehicleImg
    @NotNull
    private final String vehicleImg;
    @NotNull
    public final String getVehicleImg() {
        return this.vehicleImg;
    }
    // endregion


    // region commitmentMonths
    @NotNull
    private final List<Integer> commitmentMonths;
    /**
     * Returns the list instance given to the constructor, so if that list is mutable, changes made
     * through any reference to it show up in this summary.
     */
    @NotNull
    public final List<Integer> getCommitmentMonths() {
        return this.commitmentMonths;
    }
    // endregion


    // region category
    @NotNull
    private final String category;
    @NotNull
    public final String getCategory() {
        return this.category;
    }
    // endregion


    // region subscriptionType
    @NotNull
    private final String subscriptionType;
    // endregion


    // region isRecommended
    private final boolean isRecommended;
    public final boolean isRecommended() {
        return this.isRecommended;
    }
    // endregion


    // region label
    @Nullable
    private final String label;
    // endregion


    // region salePrice
    @Nullable
    private final Double salePrice;
    /**
     * Stored apart from price; either may be null, and nothing here ties them together or checks
     * which one is lower.
     */
    @Nullable
    public final Double getSalePrice() {
        return this.salePrice;
    }
    // endregion


    // region addons
    @NotNull
    private final List<PlanAddon> addons;
    // endregion


    // region purchasable
    private final boolean isPurchasable;
    public final boolean isPurchasable() {
        return this.isPurchasable;
    }
    // endregion


    // region badge
    @Nullable
    private final ColoredText badge;

    /**
     * The badge and the showBadge flag are set independently, so a badge may exist while
     * isShowBadge() is false, or be null while it is true; callers should check both.
     */
    @Nullable
    public final ColoredText getBadge() {
        return this.badge;
    }
    // endregion


    // region showBadge
    private final boolean showBadge;
    public final boolean isShowBadge() {
        return this.showBadge;
    }
    // endregion


    public PlanSummary(@NotNull String id, @Nullable Double price, @NotNull String mainVehicle, @NotNull String vehicleImg, @NotNull List<Integer> commitmentMonths, @NotNull String category, @NotNull String subscriptionType, boolean isRecommended, @Nullable String label, @Nullable Double salePrice, @NotNull List<PlanAddon> addons, boolean isPurchasable, @Nullable ColoredText badge, boolean showBadge) {
        // Only the seven non-null reference arguments are checked, in parameter order; the
        // nullable prices, label and badge pass through unchecked, and primitives need no check.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(mainVehicle, "mainVehicle");
        Intrinsics.checkParameterIsNotNull(vehicleImg, "vehicleImg");
        Intrinsics.checkParameterIsNotNull(commitmentMonths, "commitmentMonths");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(subscriptionType, "subscriptionType");
        Intrinsics.checkParameterIsNotNull(addons, "addons");
        // The id argument is stored in planId, which getPlanId() returns.
        this.planId = id;
        this.price = price;
        this.mainVehicle = mainVehicle;
        this.vehicleImg = vehicleImg;
        this.commitmentMonths = commitmentMonths;
        this.category = category;
        this.subscriptionType = subscriptionType;
        this.isRecommended = isRecommended;
        this.label = label;
        this.salePrice = salePrice;
        // Lists are stored by reference, not copied.
        this.addons = addons;
        this.isPurchasable = isPurchasable;
        this.badge = badge;
        this.showBadge = showBadge;
    }
}
