/*
 * Mutable price quote with a start date, category, currency, vehicle class, total and note. Every
 * setter except setNote returns this for chaining. total is a boxed Double, so a missing total
 * stays null rather than 0.
 */
package com.renmefen.rental.domain.entity;

import java.util.Date;

public class Quote {

    private Date startDate;
    private String category;
    private String currency;
    private String vehicleClass;
    private Double total;
    private String note;

    /**
     * Leaves every field null.
     */
    public Quote() {
    }

    public String getCurrency() {
        return this.currency;
    }

    public Quote setCurrency(final String currency) {
        this.currency = currency;
        return this;
    }

    public String getVehicleClass() {
        return this.vehicleClass;
    }

    public Quote setVehicleClass(final String vehicleClass) {
        this.vehicleClass = vehicleClass;
        return this;
    }

    public Double getTotal() {
        return this.total;
    }

    public Quote setTotal(final Double total) {
        this.total = total;
        return this;
    }

    public String getCategory() {
        return this.category;
    }

    public Quote setCategory(final String category) {
        this.category = category;
        return this;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public Quote setStartDate(final Date startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * Returns void, so a setter chain must end before this call.
     */
    public void setNote(final String note) {
        this.note = note;
    }

    public String getNote() {
        return this.note;
    }
}
