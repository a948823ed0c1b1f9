/*
 * Immutable snapshot of a subscription: when it started, the card, the price, the included
 * allowances, the extra-usage prices and the linked vehicles. The constructor checks only
 * subscriptionDate and secondaryVehicles for null, so every other reference field may be null.
 * equals, hashCode and toString each cover all fifteen fields in declaration order. A new field
 * stays consistent across the three only if all three are updated together.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Contiene los datos de la suscripción y del vehículo asociado.
 */
public final class SubscriptionDetails implements Serializable {
    /**
     * java.util.Date is mutable and is kept by reference, and the getter returns that same
     * instance. Changing it after construction therefore changes this object's equals and hashCode
     * results.
     */
    private final Date subscriptionDate;
    private final String cardId;
    private final double price;
    private final int minimumAdvanceMinutesToCreateRental;
    /**
     * These four are boxed and may be null, unlike the primitive kmsIncluded and extraKmsPrice, so
     * readers must check them before unboxing.
     */
    private final Double rentalDaysIncluded;
    private final Double deliveriesIncluded;
    private final Double extraDeliveryPrice;
    private final Double extraRentalDayPrice;
    private final double kmsIncluded;
    private final double extraKmsPrice;
    private final Vehicle vehicleType;
    private final String termsAndConditionsUrl;
    private final String mainVehicle;
    /**
     * Must be non-null and is stored by reference, so the list's current contents take part in
     * equals and hashCode.
     */
    private final List<String> secondaryVehicles;
    private final String vehicleImg;

    public SubscriptionDetails(
            Date subscriptionDate,
            String cardId,
            double price,
            int minimumAdvanceMinutesToCreateRental,
            Double rentalDaysIncluded,
            Double deliveriesIncluded,
            Double extraDeliveryPrice,
            Double extraRentalDayPrice,
            double kmsIncluded,
            double extraKmsPrice,
            Vehicle vehicleType,
            String termsAndConditionsUrl,
            String mainVehicle,
            List<String> secondaryVehicles,
            String vehicleImg
    ) {
        // Only these two arguments are enforced, and a null here throws before any field is
        // assigned.
        Intrinsics.checkParameterIsNotNull(subscriptionDate, "subscriptionDate");
        Intrinsics.checkParameterIsNotNull(secondaryVehicles, "secondaryVehicles");
        this.subscriptionDate = subscriptionDate;
        this.cardId = cardId;
        this.price = price;
        this.minimumAdvanceMinutesToCreateRental = minimumAdvanceMinutesToCreateRental;
        this.rentalDaysIncluded = rentalDaysIncluded;
        this.deliveriesIncluded = deliveriesIncluded;
        this.extraDeliveryPrice = extraDeliveryPrice;
        this.extraRentalDayPrice = extraRentalDayPrice;
        this.kmsIncluded = kmsIncluded;
        this.extraKmsPrice = extraKmsPrice;
        this.vehicleType = vehicleType;
        this.termsAndConditionsUrl = termsAndConditionsUrl;
        this.mainVehicle = mainVehicle;
        this.secondaryVehicles = secondaryVehicles;
        this.vehicleImg = vehicleImg;
    }

    public Date getSubscriptionDate() { return subscriptionDate; }
    public String getCardId() { return cardId; }
    public double getPrice() { return price; }
    public Double getRentalDaysIncluded() { return rentalDaysIncluded; }
    public Double getDeliveriesIncluded() { return deliveriesIncluded; }
    public Double getExtraDeliveryPrice() { return extraDeliveryPrice; }
    public Double getExtraRentalDayPrice() { return extraRentalDayPrice; }
    public double getKmsIncluded() { return kmsIncluded; }
    public double getExtraKmsPrice() { return extraKmsPrice; }
    public Vehicle getVehicleType() { return vehicleType; }
    public String getTermsAndConditionsUrl() { return termsAndConditionsUrl; }
    public String getMainVehicle() { return mainVehicle; }
    public List<String> getSecondaryVehicles() { return secondaryVehicles; }
    public String getVehicleImg() { return vehicleImg; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubscriptionDetails)) return false;
        SubscriptionDetails that = (SubscriptionDetails) o;
        // Primitive doubles go through Double.compare and boxed ones through Objects.equals. Both
        // treat NaN as equal to NaN and 0.0 as different from -0.0, which matches the Double
        // hashes below.
        return Objects.equals(subscriptionDate, that.subscriptionDate)
                && Objects.equals(cardId, that.cardId)
                && Double.compare(price, that.price) == 0
                && minimumAdvanceMinutesToCreateRental == that.minimumAdvanceMinutesToCreateRental
                && Objects.equals(rentalDaysIncluded, that.rentalDaysIncluded)
                && Objects.equals(deliveriesIncluded, that.deliveriesIncluded)
                && Objects.equals(extraDeliveryPrice, that.extraDeliveryPrice)
                && Objects.equals(extraRentalDayPrice, that.extraRentalDayPrice)
                && Double.compare(kmsIncluded, that.kmsIncluded) == 0
                && Double.compare(extraKmsPrice, that.extraKmsPrice) == 0
                && Objects.equals(vehicleType, that.vehicleType)
                && Objects.equals(termsAndConditionsUrl, that.termsAndConditionsUrl)
                && Objects.equals(mainVehicle, that.mainVehicle)
                && Objects.equals(secondaryVehicles, that.secondaryVehicles)
                && Objects.equals(vehicleImg, that.vehicleImg);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based fold and field order as equals, with 0 for null. Double.hashCode
        // XORs the high and low 32 bits of the value, so for example 1.0 contributes 1072693248.
        int result = subscriptionDate != null ? subscriptionDate.hashCode() : 0;
        result = 31 * result + (cardId != null ? cardId.hashCode() : 0);
        result = 31 * result + Double.hashCode(price);
        result = 31 * result + Integer.hashCode(minimumAdvanceMinutesToCreateRental);
        result = 31 * result + (rentalDaysIncluded != null ? rentalDaysIncluded.hashCode() : 0);
        result = 31 * result + (deliveriesIncluded != null ? deliveriesIncluded.hashCode() : 0);
        result = 31 * result + (extraDeliveryPrice != null ? extraDeliveryPrice.hashCode() : 0);
        result = 31 * result + (extraRentalDayPrice != null ? extraRentalDayPrice.hashCode() : 0);
        result = 31 * result + Double.hashCode(kmsIncluded);
        result = 31 * result + Double.hashCode(extraKmsPrice);
        result = 31 * result + (vehicleType != null ? vehicleType.hashCode() : 0);
        result = 31 * result + (termsAndConditionsUrl != null ? termsAndConditionsUrl.hashCode() : 0);
        result = 31 * result + (mainVehicle != null ? mainVehicle.hashCode() : 0);
        result = 31 * result + (secondaryVehicles != null ? secondaryVehicles.hashCode() : 0);
        result = 31 * result + (vehicleImg != null ? vehicleImg.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; nulls appear as "null" and the Date uses its
        // own toString.
        return "SubscriptionDetails(subscriptionDate=" + subscriptionDate + ", cardId=" + cardId + ", price=" + price
                + ", minimumAdvanceMinutesToCreateRental=" + minimumAdvanceMinutesToCreateRental
                + ", rentalDaysIncluded=" + rentalDaysIncluded + ", deliveriesIncluded=" + deliveriesIncluded
                + ", extraDeliveryPrice=" + extraDeliveryPrice + ", extraRentalDayPrice=" + extraRentalDayPrice
                + ", kmsIncluded=" + kmsIncluded + ", extraKmsPrice=" + extraKmsPrice + ", vehicletype=" + vehicleType
                + ", termsAndConditionsUrl=" + termsAndConditionsUrl + ", mainVehicle=" + mainVehicle
                + ", secondaryVehicles=" + secondaryVehicles + ", vehicleImg=" + vehicleImg + ")";
    }
}
