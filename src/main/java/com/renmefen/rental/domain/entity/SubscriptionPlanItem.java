/*
 * Compact serializable summary of a subscription plan: id, price, vehicle type id, plan type,
 * included rental days and sale details. The constructor rejects null for id, vehicleTypeID and
 * subscriptionType and stores the rest as given, so price, rentalDaysIncluded, saleText and
 * salePrice may be null. The class exposes its state only through equals, hashCode and toString,
 * which cover all eight fields in declaration order.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionPlanItem implements Serializable {

    // Identificación
    private final String id;
    // Precio del plan
    private Double price;
    // Identificador del tipo de vehículo asociado
    private String vehicleTypeID;
    // Tipo de plan
    private String subscriptionType;
    // Cantidad de días de alquiler incluidos (si aplica)
    private Integer rentalDaysIncluded;
    // Indica si el plan está en oferta
    private final boolean isOnSale;
    // Texto promocional
    private final String saleText;
    // Precio con descuento (si está en oferta)
    private final Double salePrice;

    /**
     * The null checks run first, so a null id, vehicleTypeID or subscriptionType throws before any
     * field is set.
     */
    public SubscriptionPlanItem(
            String id,
            Double price,
            String vehicleTypeID,
            String subscriptionType,
            Integer rentalDaysIncluded,
            boolean isOnSale,
            String saleText,
            Double salePrice
    ) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(vehicleTypeID, "vehicleTypeID");
        Intrinsics.checkParameterIsNotNull(subscriptionType, "subscriptionType");

        // Stores the references as given. No code in this class reassigns the non-final fields
        // afterwards, so equals and hashCode stay stable.
        this.id = id;
        this.price = price;
        this.vehicleTypeID = vehicleTypeID;
        this.subscriptionType = subscriptionType;
        this.rentalDaysIncluded = rentalDaysIncluded;
        this.isOnSale = isOnSale;
        this.saleText = saleText;
        this.salePrice = salePrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubscriptionPlanItem)) return false;
        SubscriptionPlanItem that = (SubscriptionPlanItem) o;
        // Intrinsics.areEqual is a null-safe equals, so two null prices or sale texts compare
        // equal; the boolean isOnSale is compared directly.
        return Intrinsics.areEqual(id, that.id) &&
                Intrinsics.areEqual(price, that.price) &&
                Intrinsics.areEqual(vehicleTypeID, that.vehicleTypeID) &&
                Intrinsics.areEqual(subscriptionType, that.subscriptionType) &&
                Intrinsics.areEqual(rentalDaysIncluded, that.rentalDaysIncluded) &&
                isOnSale == that.isOnSale &&
                Intrinsics.areEqual(saleText, that.saleText) &&
                Intrinsics.areEqual(salePrice, that.salePrice);
    }

    @Override
    public int hashCode() {
        // 31-based fold in equals order, with 0 for null and 1 or 0 for isOnSale. For example, two
        // items that differ only in isOnSale get hashes differing by 31 × 31 = 961, because two
        // fields follow it in the fold.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (vehicleTypeID != null ? vehicleTypeID.hashCode() : 0);
        result = 31 * result + (subscriptionType != null ? subscriptionType.hashCode() : 0);
        result = 31 * result + (rentalDaysIncluded != null ? rentalDaysIncluded.hashCode() : 0);
        result = 31 * result + (isOnSale ? 1 : 0);
        result = 31 * result + (saleText != null ? saleText.hashCode() : 0);
        result = 31 * result + (salePrice != null ? salePrice.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order, with null values shown as "null".
        return "SubscriptionPlanItem(id=" + id + ", price=" + price + ", vehicleTypeID=" + vehicleTypeID + ", subscriptionType=" + subscriptionType + ", rentalDaysIncluded=" + rentalDaysIncluded + ", isOnSale=" + isOnSale + ", saleText=" + saleText + ", salePrice=" + salePrice + ")";
    }
}
