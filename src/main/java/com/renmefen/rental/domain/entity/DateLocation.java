/*
 * Immutable pairing of a date-time with a location string, which Booking uses for its pickup and
 * dropoff points. The no-argument constructor leaves both null.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.Date;

public final class DateLocation implements Serializable {

    private final Date dateTime;
    private final String location;

    public DateLocation(final Date dateTime, final String location) {
        this.dateTime = dateTime;
        this.location = location;
    }

    public final Date getDateTime() {
        return this.dateTime;
    }

    public final String getLocation() {
        return this.location;
    }

    public DateLocation() {
        this(null, null);
    }
}
