package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a rental checkout; the subscription part is null when no subscription applies.
 */
public class ApiCheckout {

    /**
     * Checkout of a rental
     */
    @Expose
    @SerializedName("checkout")
    private PriceSummary checkout;

    /**
     * Vehicle type involved in the rental
     */
    @Expose
    @SerializedName("vehicletype")
    private ApiVehicleType vehicleType;

    /**
     * Checkout related to the subscription involved in the rental
     */
    @Expose
    @SerializedName("subscriptionCheckout")
    private SubscriptionCheckout subscriptionCheckout;

    /**
     * @return {@link #checkout}
     */
    public PriceSummary getCheckout() {
        return checkout;
    }

    /**
     * @return {@link #vehicleType}
     */
    public ApiVehicleType getVehicleType() {
        return vehicleType;
    }

    /**
     * @return {@link #subscriptionCheckout}
     */
    public SubscriptionCheckout getSubscriptionCheckout() {
        return subscriptionCheckout;
    }


    /**
     * Usage of a subscription's allowances in a rental; all values are boxed and may be null.
     */
    public static class SubscriptionCheckout {

        /**
         * Total days included in the related subscription
         */
        @Expose
        @SerializedName("days")
        private Integer days;

        /**
         * Number of days consumed on the subscription
         */
        @Expose
        @SerializedName("daysConsumed")
        private Integer daysConsumed;

        /**
         * Number of extra days consumed on the subscription
         */
        @Expose
        @SerializedName("extraDaysConsumed")
        private Integer extraDaysConsumed;

        /**
         * Cost of the {@link #extraDaysConsumed}
         */
        @Expose
        @SerializedName("extraDaysConsumedPrice")
        private Double extraDaysConsumedPrice;

        /**
         * Number of deliveries consumed on the subscription
         */
        @Expose
        @SerializedName("deliveriesConsumed")
        private Integer deliveriesConsumed;

        /**
         * Number of extra deliveries consumed on the subscription
         */
        @Expose
        @SerializedName("extraDeliveriesConsumed")
        private Integer extraDeliveriesConsumed;

        /**
         * Cost of the {@link #extraDeliveriesConsumed}
         */
        @Expose
        @SerializedName("extraDelivieriesConsumedPrice")
        private Double extraDeliveriesConsumedPrice;

        /**
         * Number of km consumed
         */
        @Expose
        @SerializedName("kmConsumed")
        private Double kmConsumed;

        /**
         * Number of extra km consumed
         */
        @Expose
        @SerializedName("extraKmConsumed")
        private Double extraKmConsumed;

        /**
         * Cost of the {@link #extraKmConsumed}
         */
        @Expose
        @SerializedName("extraKmConsumedPrice")
        private Double extraKmConsumedPrice;

        /**
         * Total price
         */
        @Expose
        @SerializedName("totalPrice")
        private Double totalPrice;

        public Integer getDays() {
            return days;
        }

        public Integer getDaysConsumed() {
            return daysConsumed;
        }

        public Integer getExtraDaysConsumed() {
            return extraDaysConsumed;
        }

        public Double getExtraDaysConsumedPrice() {
            return extraDaysConsumedPrice;
        }

        public Integer getDeliveriesConsumed() {
            return deliveriesConsumed;
        }

        public Integer getExtraDeliveriesConsumed() {
            return extraDeliveriesConsumed;
        }

        public Double getExtraDeliveriesConsumedPrice() {
            return extraDeliveriesConsumedPrice;
        }

        public Double getKmConsumed() {
            return kmConsumed;
        }

        public Double getExtraKmConsumed() {
            return extraKmConsumed;
        }

        public Double getExtraKmConsumedPrice() {
            return extraKmConsumedPrice;
        }

        public Double getTotalPrice() {
            return totalPrice;
        }

    }

}
