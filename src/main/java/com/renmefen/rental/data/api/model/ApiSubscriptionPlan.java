package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a purchasable plan; wrapper types stay null when the key is missing, while price
 * is primitive.
 */
public final class ApiSubscriptionPlan {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Primitive, so a missing or null "price" reads as 0.0 rather than null.
     */
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("subscriptionType")
    private String subscriptionType;
    @Expose
    @SerializedName("vehicletype")
    private ApiVehicleType vehicleType;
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
     * Boxed Boolean: callers must handle null as well as true and false before unboxing.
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
    /**
     * Only meaningful alongside hasSharedSubscriptionsEnabled; may be null even when sharing is
     * on.
     */
    @Expose
    @SerializedName("sharedUserPrice")
    private Double sharedUserPrice;
    @Expose
    @SerializedName("maxSharedUsers")
    private Integer maxSharedUsers;
    @Expose
    @SerializedName("commitmentMonths")
    private Integer commitmentMonths;
    @Expose
    @SerializedName("isOnOffer")
    private Boolean isOnOffer;
    /**
     * Offer text here is a LanguageList, whereas ApiSubscriptionPrice uses its own ApiOfferText
     * for the same key.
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
    /**
     * Null when the key is absent, not an empty list.
     */
    @Expose
    @SerializedName("addons")
    private List<AddOn> addons;

    /**
     * @return Plan's id
     */
    public final String getId() {
        return id;
    }

    /**
     * @return Plan's price
     */
    public final double getPrice() {
        return price;
    }

    /**
     * @return Plan's subscription type
     */
    public final String getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * @return Plan's vehicle type
     */
    public final ApiVehicleType getVehicleType() {
        return vehicleType;
    }

    /**
     * @return {@link #contract}
     */
    public final RentalRules getContract() {
        return contract;
    }

    /**
     * @return {@link #termsAndConditionsUrl}
     */
    public final String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    /**
     * @return {@link #textContent}
     */
    public final ApiLocalizedText getTextContent() {
        return textContent;
    }

    /**
     * @return {@link #allowRemoveExcess}
     */
    public final Boolean getAllowRemoveExcess() {
        return allowRemoveExcess;
    }

    /**
     * @return {@link #removeExcessPrice}
     */
    public final Double getRemoveExcessPrice() {
        return removeExcessPrice;
    }

    /**
     * @return Are shared subscriptions enabled
     */
    public final Boolean getHasSharedSubscriptionsEnabled() {
        return hasSharedSubscriptionsEnabled;
    }

    /**
     * @return Price paid by the shared user of the subscription
     */
    public final Double getSharedUserPrice() {
        return sharedUserPrice;
    }

    /**
     * @return The maximum shared users that can be created in a subscription
     */
    public final Integer getMaxSharedUsers() {
        return maxSharedUsers;
    }

    /**
     * @return The commitment permanence in months
     */
    public final Integer getCommitmentMonths() {
        return commitmentMonths;
    }

    /**
     * @return If this plan is on offer
     */
    public final Boolean getIsOnOffer() {
        return isOnOffer;
    }

    /**
     * @return Plan's offer text
     */
    public final LanguageList getOfferText() {
        return offerText;
    }

    /**
     * @return Plan's offer price
     */
    public final Double getOfferPrice() {
        return offerPrice;
    }

    /**
     * @return {@link #franchiseValue}
     */
    public final Double getFranchiseValue() {
        return franchiseValue;
    }

    /**
     * @return {@link #reducedFranchiseValue}
     */
    public final Double getReducedFranchiseValue() {
        return reducedFranchiseValue;
    }


    /**
     * @return {@link #addons}
     */
    public final List<AddOn> getAddons() {
        return addons;
    }

}
