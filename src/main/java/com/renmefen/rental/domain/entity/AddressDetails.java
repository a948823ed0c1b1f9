/*
 * Holds a mutable postal address as four optional text parts, each settable in any order through
 * setters that return the same object so calls can be chained.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

public class AddressDetails implements Serializable {
    private String street;
    private String city;
    private String region;
    private String postalCode;

    public String getStreet() {
        return street;
    }

    /**
     * Every setter stores its value unchecked, so null or empty parts are accepted and each getter
     * returns null until its setter has run.
     */
    public AddressDetails setStreet(String street) {
        this.street = street;
        return this;
    }

    public String getCity() {
        return city;
    }

    public AddressDetails setCity(String city) {
        this.city = city;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public AddressDetails setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public AddressDetails setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }
}
