/*
 * Shorter form of a subscription plan for listings: id, main vehicle and image, price, commitment,
 * category, type, offer fields, add-ons and badge flags. Gson fills it from JSON. It declares no
 * equals or hashCode, so instances compare by identity.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SubscriptionPlanSummary {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("mainVehicle")
    private String mainVehicle;

    @Expose
    @SerializedName("vehicleImg")
    private String vehicleImg;

    /**
     * Boxed here, although SubscriptionPlan uses a primitive double for the same key. A missing
     * price is therefore null rather than 0.0.
     */
    @Expose
    @SerializedName("price")
    private Double price;

    /**
     * Primitive int, so a missing "commitmentMonths" reads as 0.
     */
    @Expose
    @SerializedName("commitmentMonths")
    private int commitmentMonths;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("subscriptionType")
    private String subscriptionType;

    @Expose
    @SerializedName("isOnOffer")
    private Boolean isOnOffer;

    @Expose
    @SerializedName("offerText")
    private ApiLocalizedText offerText;

    @Expose
    @SerializedName("offerPrice")
    private Double offerPrice;

    @Expose
    @SerializedName("addons")
    private List<AddOn> addons;

    @Expose
    @SerializedName("badge")
    private Badge badge;

    /**
     * Both badge and purchase flags are primitives and read false when their keys are absent,
     * unlike the boxed isOnOffer, which stays null.
     */
    @Expose
    @SerializedName("showBadge")
    private boolean showBadge;

    @Expose
    @SerializedName("isPurchasable")
    private boolean isPurchasable;

    public final String getId() { return id; }

    public final String getMainVehicle() { return mainVehicle; }

    public final String getVehicleImg() { return vehicleImg; }

    public final Double getPrice() { return price; }

    public final int getCommitmentMonths() { return commitmentMonths; }

    public final String getCategory() { return category; }

    public final String getSubscriptionType() { return subscriptionType; }

    public final Boolean isOnOffer() { return isOnOffer; }

    public final ApiLocalizedText getOfferText() { return offerText; }

    public final Double getOfferPrice() { return offerPrice; }

    public final List<AddOn> getAddons() { return addons; }

    public final Badge getBadge() { return badge; }

    public final boolean isShowBadge() { return showBadge; }

    public final boolean isPurchasable() { return isPurchasable; }
}
