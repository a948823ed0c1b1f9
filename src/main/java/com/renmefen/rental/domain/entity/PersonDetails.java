/*
 * Mutable record of a person's name parts and contact data, filled through chainable setters that
 * each return this same object.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

public class PersonDetails implements Serializable {

    /**
     * All five fields start null and are stored unvalidated, so empty strings or malformed phone
     * and email text pass through untouched.
     */
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String address;

    public String getFirstName() {
        return firstName;
    }

    public PersonDetails setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public PersonDetails setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public PersonDetails setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public PersonDetails setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Address here is one free-text string, unlike the separate parts held by AddressDetails.
     */
    public PersonDetails setAddress(String address) {
        this.address = address;
        return this;
    }
}
