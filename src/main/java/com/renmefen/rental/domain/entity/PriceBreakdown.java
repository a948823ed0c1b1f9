/*
 * Mutable price summary for a rental, holding a day count, several money components, a total and a
 * note, each set through setters.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

/**
 * Desglose de precio.
 */
public class PriceBreakdown implements Serializable {
    /**
     * Boxed types let every component stay null until set, so callers must handle null before
     * arithmetic, since unboxing a null Double throws.
     */
    private Integer days;
    private Double basePrice;
    private Double extraServices;
    private Double insurance;
    private Double additionalDriver;
    private Double deliveryFee;
    private Double discount;
    /**
     * Total is stored as given; nothing here derives it from the other components.
     */
    private Double total;
    private String note;

    public Integer getDays() {
        return days;
    }

    /**
     * Every setter except setNote returns this, so a breakdown can be filled in one chained
     * expression.
     */
    public PriceBreakdown setDays(Integer days) {
        this.days = days;
        return this;
    }

    public Double getBasePrice() {
        return basePrice;
    }

    public PriceBreakdown setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
        return this;
    }

    public Double getExtraServices() {
        return extraServices;
    }

    public PriceBreakdown setExtraServices(Double extraServices) {
        this.extraServices = extraServices;
        return this;
    }

    public Double getInsurance() {
        return insurance;
    }

    public PriceBreakdown setInsurance(Double insurance) {
        this.insurance = insurance;
        return this;
    }

    public Double getAdditionalDriver() {
        return additionalDriver;
    }

    public PriceBreakdown setAdditionalDriver(Double additionalDriver) {
        this.additionalDriver = additionalDriver;
        return this;
    }

    public Double getDiscount() {
        return discount;
    }

    public PriceBreakdown setDiscount(Double discount) {
        this.discount = discount;
        return this;
    }

    public Double getTotal() {
        return total;
    }

    public PriceBreakdown setTotal(Double total) {
        this.total = total;
        return this;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public PriceBreakdown setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
        return this;
    }

    /**
     * Returns void, so it must be called as a separate statement after any chain.
     */
    public void setNote(String note) {
        this.note = note;
    }
}
