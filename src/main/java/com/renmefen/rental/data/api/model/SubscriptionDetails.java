/*
 * Describes an active subscription: order string, price, start date, payment card id, contract
 * rules, vehicle type, a terms link, a main vehicle with a list of secondary vehicles, and an
 * image reference. Gson maps each field from the JSON key in its SerializedName, and Date values
 * follow the Gson instance's date handling. subscriptionOrder has no getter, so it appears only
 * through equals, hashCode and toString. equals and hashCode cover all ten fields in declaration
 * order.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionDetails {

    @Expose
    @SerializedName("subscriptionOrder")
    private String subscriptionOrder;

    /**
     * Primitive double, so an absent key leaves 0.0. equals compares it with Double.compare rather
     * than ==, so NaN matches NaN.
     */
    @Expose
    @SerializedName("subscriptionPrice")
    private double subscriptionPrice;

    @Expose
    @SerializedName("subscriptionStartDate")
    private Date subscriptionStartDate;

    @Expose
    @SerializedName("cardId")
    private String cardId;

    @Expose
    @SerializedName("contract")
    private RentalRules contract;

    @Expose
    @SerializedName("vehicletype")
    private ApiVehicleType vehicleType;

    @Expose
    @SerializedName("termsAndConditionsUrl")
    private String termsAndConditionsUrl;

    @Expose
    @SerializedName("mainVehicle")
    private String mainVehicle;

    /**
     * Compared by List.equals, so secondary vehicles match only in the same order. The same ids in
     * a different order make two instances unequal.
     */
    @Expose
    @SerializedName("secondaryVehicles")
    private List<String> secondaryVehicles;

    @Expose
    @SerializedName("vehicleImg")
    private String vehicleImg;

    public final double getSubscriptionPrice() { return subscriptionPrice; }

    public final Date getSubscriptionStartDate() { return subscriptionStartDate; }

    public final String getCardId() { return cardId; }

    public final ApiVehicleType getVehicleType() { return vehicleType; }

    public final RentalRules getContract() { return contract; }

    public final String getTermsAndConditionsUrl() { return termsAndConditionsUrl; }

    public final String getMainVehicle() { return mainVehicle; }

    public final List<String> getSecondaryVehicles() { return secondaryVehicles; }

    public final String getVehicleImg() { return vehicleImg; }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SubscriptionDetails) {
                SubscriptionDetails other = (SubscriptionDetails)obj;
                if (Intrinsics.areEqual(this.subscriptionOrder, other.subscriptionOrder) && Double.compare(this.subscriptionPrice, other.subscriptionPrice) == 0 && Intrinsics.areEqual(this.subscriptionStartDate, other.subscriptionStartDate) && Intrinsics.areEqual(this.cardId, other.cardId) && Intrinsics.areEqual(this.vehicleType, other.vehicleType) && Intrinsics.areEqual(this.contract, other.contract) && Intrinsics.areEqual(this.termsAndConditionsUrl, other.termsAndConditionsUrl) && Intrinsics.areEqual(this.mainVehicle, other.mainVehicle) && Intrinsics.areEqual(this.secondaryVehicles, other.secondaryVehicles) && Intrinsics.areEqual(this.vehicleImg, other.vehicleImg)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.subscriptionOrder;
        // The first two fields are folded in one expression: the hash of subscriptionOrder times
        // 31, plus Double.hashCode(price), then times 31. With a null order and a price of 0.0
        // this gives 0.
        int result = ((text != null ? text.hashCode() : 0) * 31 + Double.hashCode(this.subscriptionPrice)) * 31;
        Date startDate = this.subscriptionStartDate;
        result = (result + (startDate != null ? startDate.hashCode() : 0)) * 31;
        text = this.cardId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        ApiVehicleType vehicleTypeValue = this.vehicleType;
        result = (result + (vehicleTypeValue != null ? vehicleTypeValue.hashCode() : 0)) * 31;
        RentalRules rules = this.contract;
        result = (result + (rules != null ? rules.hashCode() : 0)) * 31;
        text = this.termsAndConditionsUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.mainVehicle;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<String> vehicles = this.secondaryVehicles;
        result = (result + (vehicles != null ? vehicles.hashCode() : 0)) * 31;
        text = this.vehicleImg;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApiSubscriptionDetails(subscriptionOrder=" + this.subscriptionOrder + ", price=" + this.subscriptionPrice + ", subscriptionDate=" + this.subscriptionStartDate + ", cardId=" + this.cardId + ", vehicletype=" + this.vehicleType + ", contract=" + this.contract + ", termsAndConditionsUrl=" + this.termsAndConditionsUrl + ", mainVehicle=" + this.mainVehicle + ", secondaryVehicles=" + this.secondaryVehicles + ", vehicleImg=" + this.vehicleImg + ")";
    }


}
