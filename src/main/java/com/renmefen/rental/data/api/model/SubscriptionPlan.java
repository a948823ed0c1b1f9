/*
 * Describes one subscription plan in full. It covers price, type and category, the main vehicle
 * with its model, brand and image, contract rules and localized text. It also covers
 * excess-removal and shared-user options, commitment length, offer data, franchise values,
 * add-ons, tags, typed features, equipment and a badge. Gson fills every field from the key named
 * in its SerializedName annotation, and the getters return the stored values directly. It declares
 * no equals or hashCode, so instances compare by identity.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SubscriptionPlan {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("price")
    private double price;

    @Expose
    @SerializedName("subscriptionType")
    private String subscriptionType;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("mainVehicle")
    private String mainVehicle;

    @Expose
    @SerializedName("mainVehicleModel")
    private String mainVehicleModel;

    @Expose
    @SerializedName("mainVehicleBrand")
    private String mainVehicleBrand;

    @Expose
    @SerializedName("vehicleImg")
    private String vehicleImg;

    @Expose
    @SerializedName("contract")
    private RentalRules contract;

    @Expose
    @SerializedName("termsAndConditionsUrl")
    private String termsAndConditionsUrl;

    @Expose
    @SerializedName("textContent")
    private ApiLocalizedText textContent;

    /**
     * The boxed Boolean and Double option fields stay null when the API omits them. Unboxing a
     * null one, for example from getAllowRemoveExcess or getHasSharedSubscriptionsEnabled, throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("allowRemoveExcess")
    private Boolean allowRemoveExcess;

    @Expose
    @SerializedName("removeExcessPrice")
    private Double removeExcessPrice;

    @Expose
    @SerializedName("hasSharedSubscriptionsEnabled")
    private Boolean hasSharedSubscriptionsEnabled;

    @Expose
    @SerializedName("sharedUserPrice")
    private Double sharedUserPrice;

    @Expose
    @SerializedName("maxSharedUsers")
    private Integer maxSharedUsers;

    @Expose
    @SerializedName("commitmentMonths")
    private Integer commitmentMonths;

    /**
     * The field and its getter are both named isOnOffer, and the getter returns a Boolean. Unlike
     * isShowBadge and isPurchasable, it can therefore return null.
     */
    @Expose
    @SerializedName("isOnOffer")
    private Boolean isOnOffer;

    /**
     * Typed LanguageList here, while SubscriptionPlanSummary reads the same "offerText" key into
     * ApiLocalizedText, so the two models hold it in different classes.
     */
    @Expose
    @SerializedName("offerText")
    private LanguageList offerText;

    @Expose
    @SerializedName("offerPrice")
    private Double offerPrice;

    @Expose
    @SerializedName("franchiseValue")
    private Double franchiseValue;

    @Expose
    @SerializedName("reducedFranchiseValue")
    private Double reducedFranchiseValue;

    @Expose
    @SerializedName("addons")
    private List<AddOn> addons;

    @Expose
    @SerializedName("tags")
    private List<String> tags;

    @Expose
    @SerializedName("typedFeatures")
    private VehicleFilters typedFeatures;

    @Expose
    @SerializedName("equipment")
    private List<String> equipment;

    @Expose
    @SerializedName("badge")
    private Badge badge;

    /**
     * Primitive booleans, so a missing key leaves false. A plan without "isPurchasable" therefore
     * reads as not purchasable.
     */
    @Expose
    @SerializedName("showBadge")
    private boolean showBadge;

    @Expose
    @SerializedName("isPurchasable")
    private boolean isPurchasable;

    public final String getId() { return id; }

    public final double getPrice() { return price; }

    public final String getSubscriptionType() { return subscriptionType; }

    public final String getCategory() { return category; }

    public final String getMainVehicle() { return mainVehicle; }

    public final String getMainVehicleModel() { return mainVehicleModel; }

    public final String getMainVehicleBrand() { return mainVehicleBrand; }

    public final String getVehicleImg() { return vehicleImg; }

    public final RentalRules getContract() { return contract; }

    public final String getTermsAndConditionsUrl() { return termsAndConditionsUrl; }

    public final ApiLocalizedText getTextContent() { return textContent; }

    public final Boolean getAllowRemoveExcess() { return allowRemoveExcess; }

    public final Double getRemoveExcessPrice() { return removeExcessPrice; }

    public final Boolean getHasSharedSubscriptionsEnabled() { return hasSharedSubscriptionsEnabled; }

    public final Double getSharedUserPrice() { return sharedUserPrice; }

    public final Integer getMaxSharedUsers() { return maxSharedUsers; }

    public final Integer getCommitmentMonths() { return commitmentMonths; }

    public final Boolean isOnOffer() { return isOnOffer; }

    public final LanguageList getOfferText() { return offerText; }

    public final Double getOfferPrice() { return offerPrice; }

    public final Double getFranchiseValue() { return franchiseValue; }

    public final Double getReducedFranchiseValue() { return reducedFranchiseValue; }

    public final List<AddOn> getAddons() { return addons; }

    public final List<String> getTags() { return tags; }

    public final VehicleFilters getTypedFeatures() { return typedFeatures; }

    public final Badge getBadge() { return badge; }

    public final boolean isShowBadge() { return showBadge; }

    public final boolean isPurchasable() { return isPurchasable; }

    public final List<String> getEquipment() { return equipment; }
}
