/*
 * Mutable client record with names, company, address, category, zip code, country and city ids, a
 * document type and nested PersonDetails, all set through chainable setters. The category drives
 * display: "Company" and "Business" are matched ignoring case. A business client shows its
 * details' last name when no company is set. isActive reads countryId and cityId as a month and a
 * year and checks them against the current date.
 */
package com.renmefen.rental.domain.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class Client implements Serializable {

    public static final int[] TYPE_IDS = {0, 1, 2, 3};
    public static final String[] TYPE_NAMES = {"Personal", "Business", "Company"};

    private boolean verified;
    private String firstName;
    private String lastName;
    private String company;
    private String address;
    private String category;
    private String zipCode;
    private Integer countryId;
    private Integer cityId;
    private int documentType;
    private PersonDetails details;

    public Client() {
    }

    public String getFirstName() {
        return this.firstName;
    }

    public Client setFirstName(final String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return this.lastName;
    }

    public Client setLastName(final String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getCompany() {
        return this.company;
    }

    public Client setCompany(final String company) {
        this.company = company;
        return this;
    }

    public Client setDocumentType(final int documentType) {
        this.documentType = documentType;
        return this;
    }

    public int getDocumentType() {
        return this.documentType;
    }

    public String getCategory() {
        return this.category;
    }

    public Client setCategory(final String category) {
        this.category = category;
        return this;
    }

    public Integer getCountryId() {
        return this.countryId;
    }

    public Client setCountryId(final Integer countryId) {
        this.countryId = countryId;
        return this;
    }

    public Integer getCityId() {
        return this.cityId;
    }

    public Client setCityId(final Integer cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getAddress() {
        return this.address;
    }

    public Client setAddress(final String address) {
        this.address = address;
        return this;
    }

    public Client setZipCode(final String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public boolean isVerified() {
        return this.verified;
    }

    /**
     * The card's own record id, kept in firstName (see the wallet mapping); what the booking,
     * subscription and card calls send as the card id.
     */
    public String getId() {
        return this.firstName;
    }

    /**
     * The payment processor's id for the card, kept in lastName; null for a card never tokenised.
     */
    public String getToken() {
        return this.lastName;
    }

    /**
     * Whether the card may still be charged: its expiry (month in countryId, year in cityId, as the card
     * mapper fills them) is not past.
     */
    public boolean isActive() {
        // If either part is missing, the client counts as inactive.
        if (this.countryId == null || this.cityId == null) {
            return false;
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        // A value under 100 is taken as a two-digit year and has 2000 added. So 27 becomes 2027,
        // while 2027 stays as it is.
        int year = this.cityId < 100 ? this.cityId + 2000 : this.cityId;
        int thisYear = now.get(java.util.Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. The stored month itself still counts, so
        // with countryId 6 the result stays true through June of that year.
        return year > thisYear || year == thisYear && this.countryId >= now.get(java.util.Calendar.MONTH) + 1;
    }

    public PersonDetails getDetails() {
        return this.details;
    }

    public Client setDetails(final PersonDetails details) {
        this.details = details;
        return this;
    }

    public String toString() {
        // Starts with the company or, for a business, the details' last name. For non-business
        // clients it then appends the address, adding " - " only when text is already there. For
        // example, company "North" and address "Main 1" give "North - Main 1". A business client
        // never shows its address here.
        final StringBuilder store = new StringBuilder();
        if (!TextUtils.isEmpty((CharSequence) this.getCompany())) {
            store.append(this.company);
        } else if (this.isBusiness() && this.getDetails() != null && !TextUtils.isEmpty(
                (CharSequence) this.getDetails().getLastName())) {
            store.append(this.getDetails().getLastName());
        }
        if (!this.isBusiness() && !TextUtils.isEmpty((CharSequence) this.getAddress())) {
            if (store.length() != 0) {
                store.append(" - ");
            }
            store.append(this.getAddress());
        }
        return store.toString();
    }

    /**
     * Uses the same priority as toString but returns only one part. Unlike toString, it falls back
     * to the address for business clients too, and the result may be null or empty.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty((CharSequence) this.getCompany())) {
            return this.company;
        }
        if (this.isBusiness() && this.getDetails() != null && !TextUtils.isEmpty((CharSequence) this.getDetails().getLastName())) {
            return this.getDetails().getLastName();
        }
        return this.getAddress();
    }

    public boolean isCompany() {
        return "Company".equalsIgnoreCase(this.getCategory());
    }

    public boolean isBusiness() {
        return "Business".equalsIgnoreCase(this.getCategory());
    }

    /**
     * Checks only for null, so an empty last name still counts.
     */
    public boolean hasLastName() {
        return this.lastName != null;
    }
}
