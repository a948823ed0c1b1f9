/*
 * Mutable reservation assembled through chainable setters: order id, pickup and return branches,
 * insurance, extras, a payment object, start and end dates, pickup and return services, and a
 * status. Every setter returns this and none validates its input, so any field may be null until
 * it is set.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Reservation implements Serializable {

    private String orderId;
    private RentalZone pickupBranch;
    private RentalZone returnBranch;
    private Insurance insurance;
    /**
     * Starts as an empty list, so getExtras returns a non-null list unless setExtras is given
     * null.
     */
    private List<Equipment> extras = new ArrayList<>();
    private Vehicle payment;
    private Date startDate;
    private Date endDate;
    private PlaceSuggestion2 pickupService;
    private PlaceSuggestion2 returnService;
    private UserName status;

    public String getOrderId() {
        return orderId;
    }

    public Reservation setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public RentalZone getPickupBranch() {
        return this.pickupBranch;
    }

    public Reservation setPickupBranch(final RentalZone pickupBranch) {
        this.pickupBranch = pickupBranch;
        return this;
    }

    public RentalZone getReturnBranch() {
        return this.returnBranch;
    }

    public Reservation setReturnBranch(final RentalZone returnBranch) {
        this.returnBranch = returnBranch;
        return this;
    }

    public Insurance getInsurance() {
        return this.insurance;
    }

    public Reservation setInsurance(final Insurance insurance) {
        this.insurance = insurance;
        return this;
    }

    public Vehicle getPayment() {
        return this.payment;
    }

    public Reservation setPayment(final Vehicle payment) {
        this.payment = payment;
        return this;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public Reservation setStartDate(final Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public Reservation setEndDate(final Date endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * Returns the stored list itself, so adding or removing items changes this reservation's
     * extras.
     */
    public List<Equipment> getExtras() {
        return this.extras;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public Reservation setExtras(final List<Equipment> extras) {
        this.extras = extras;
        return this;
    }

    public Reservation setPickupService(final PlaceSuggestion2 pickupService) {
        this.pickupService = pickupService;
        return this;
    }

    public PlaceSuggestion2 getPickupService() {
        return this.pickupService;
    }

    public PlaceSuggestion2 getReturnService() {
        return this.returnService;
    }

    public Reservation setReturnService(final PlaceSuggestion2 returnService) {
        this.returnService = returnService;
        return this;
    }

    public UserName getStatus() {
        return this.status;
    }

    public Reservation setStatus(final UserName status) {
        this.status = status;
        return this;
    }
}
