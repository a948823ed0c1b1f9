/*
 * Mutable, serializable draft of a rental order holding a title, a note, a price breakdown and a
 * nested pricing configuration. The outer setters return the draft itself so calls can be chained,
 * while the nested PricingConfig uses plain void setters. Nothing is validated, so any field may
 * stay null.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

public class RentalOrderDraft implements Serializable {

    private String title;
    private String note;
    /**
     * Serializing the draft writes this object too, so writing fails with NotSerializableException
     * if the field holds a value that is not serializable.
     */
    private PriceBreakdown extras;
    private PricingConfig pricing;
    public String getTitle(){ return title; }
    /**
     * Returns this, so a draft can be built as new RentalOrderDraft().setTitle(t).setNote(n) in
     * one expression.
     */
    public RentalOrderDraft setTitle(String title){ this.title=title; return this; }
    public String getNote(){ return note; }
    public RentalOrderDraft setNote(String note){ this.note=note; return this; }
    public PriceBreakdown getExtras(){ return extras; }
    public RentalOrderDraft setExtras(PriceBreakdown extras){ this.extras=extras; return this; }
    public PricingConfig getPricing(){ return pricing; }
    public RentalOrderDraft setPricing(PricingConfig pricing){ this.pricing=pricing; return this; }
    /**
     * Static nested class, so it can be created and serialized without an enclosing draft. Every
     * field is boxed and starts as null, and each getter returns null until its setter has run, so
     * callers must check before unboxing.
     */
    public static class PricingConfig implements Serializable {
        private Integer maxDays;
        private Integer minDays;
        private Double dailyPrice;
        private Integer maxKms;
        private Integer minKms;
        private Double kmPrice;
        private Double deliveryPrice;
        private Double extraDayPrice;
        private Double extraKmPrice;
        private Double lateFee;
        private Integer count;
        public void setMaxDays(Integer v){ this.maxDays=v; }
        public Integer getMaxDays(){ return maxDays; }
        public void setMinDays(Integer v){ this.minDays=v; }
        public Integer getMinDays(){ return minDays; }
        public void setDailyPrice(Double v){ this.dailyPrice=v; }
        public Double getDailyPrice(){ return dailyPrice; }
        public void setMaxKms(Integer v){ this.maxKms=v; }
        public Integer getMaxKms(){ return maxKms; }
        public void setMinKms(Integer v){ this.minKms=v; }
        public Integer getMinKms(){ return minKms; }
        public void setKmPrice(Double v){ this.kmPrice=v; }
        public Double getKmPrice(){ return kmPrice; }
        public void setDeliveryPrice(Double v){ this.deliveryPrice=v; }
        public void setExtraDayPrice(Double v){ this.extraDayPrice=v; }
        public void setExtraKmPrice(Double v){ this.extraKmPrice=v; }
        public void setLateFee(Double v){ this.lateFee=v; }
        public void setCount(Integer v){ this.count=v; }
        public Integer getCount(){ return count; }
    }
}
