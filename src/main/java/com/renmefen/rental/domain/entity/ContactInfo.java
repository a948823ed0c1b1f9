/*
 * Holds a phone, an email and a website, each set through a setter that returns this so calls can
 * be chained.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

public class ContactInfo implements Serializable {

    private String phone;
    private String email;
    private String website;

    public ContactInfo setPhone(final String phone) {
        this.phone = phone;
        return this;
    }

    public ContactInfo setEmail(final String email) {
        this.email = email;
        return this;
    }

    public ContactInfo setWebsite(final String website) {
        this.website = website;
        return this;
    }
}
