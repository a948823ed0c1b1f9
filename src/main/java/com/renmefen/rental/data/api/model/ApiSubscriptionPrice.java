/*
 * Describes one subscription price option that Gson reads: an id, a price, a vehicle type id, a
 * subscription type, a nested contract holding the included rental days, and offer data made of a
 * flag, a localized offer text and an offer price. ApiOfferText holds a list of ApiOfferLanguage
 * entries plus a defaultLanguage, and each entry pairs a key with an offerDescription. Every
 * getter returns its field as stored, and no method here selects an entry by key.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ApiSubscriptionPrice {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Boxed, so it stays null when the JSON omits price, whereas a primitive would read as 0.
     */
    @Expose
    @SerializedName("price")
    private Double price;
    /**
     * Other models here nest an ApiVehicleType under the vehicletype key, but this one maps that
     * key to a plain String.
     */
    @Expose
    @SerializedName("vehicletype")
    private String vehicleType;
    @Expose
    @SerializedName("subscriptionType")
    private String subscriptionType;
    @Expose
    @SerializedName("contract")
    private ApiContract contract;
    @Expose
    @SerializedName("isOnOffer")
    private Boolean isOnOffer;
    @Expose
    @SerializedName("offerText")
    private ApiOfferText offerText;
    @Expose
    @SerializedName("offerPrice")
    private Double offerPrice;

    /**
     * @return Subscription's id
     */
    public final String getId() {
        return id;
    }

    /**
     * @return Subscription's price
     */
    public final Double getPrice() {
        return price;
    }

    /**
     * @return Vehicle type id linked to this subscription
     */
    public final String getVehicleType() {
        return vehicleType;
    }

    /**
     * @return Subscription type
     */
    public final String getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * @return {@link #contract}
     */
    public final ApiContract getContract() {
        return contract;
    }

    /**
     * @return {@link #isOnOffer}
     */
    public final Boolean getIsOnOffer() {
        return isOnOffer;
    }

    /**
     * @return {@link #offerText}
     */
    public final ApiOfferText getOfferText() {
        return offerText;
    }

    /**
     * @return {@link #offerPrice}
     */
    public final Double getOfferPrice() {
        return offerPrice;
    }


    /**
     * Declared without static, so it is an inner class and each instance belongs to an enclosing
     * ApiSubscriptionPrice.
     */
    public final class ApiContract {

        @Expose
        @SerializedName("rentalDaysIncluded")
        private Integer rentalDaysIncluded;

        /**
         * @return {@link #rentalDaysIncluded}
         */
        public final Integer getRentalDaysIncluded() {
            return rentalDaysIncluded;
        }

    }

    /**
     * Static, so it stands alone; its languages list and defaultLanguage stay null when their keys
     * are absent.
     */
    public static final class ApiOfferText {

        @Expose
        @SerializedName("languages")
        private List<ApiOfferLanguage> languages;
        @Expose
        @SerializedName("defaultLanguage")
        private String defaultLanguage;

        /**
         * @return {@link #languages}
         */
        public final List<ApiOfferLanguage> getLanguages() {
            return languages;
        }

        /**
         * @return {@link #defaultLanguage}
         */
        public final String getDefaultLanguage() {
            return defaultLanguage;
        }

    }

    /**
     * Element type of ApiOfferText's languages list; it pairs a key string with an
     * offerDescription string.
     */
    public static final class ApiOfferLanguage {

        @Expose
        @SerializedName("key")
        private String key;
        @Expose
        @SerializedName("offerDescription")
        private String offerDescription;

        /**
         * @return {@link #key}
         */
        public final String getKey() {
            return key;
        }

        /**
         * @return {@link #offerDescription}
         */
        public final String getOfferDescription() {
            return offerDescription;
        }

    }

}
