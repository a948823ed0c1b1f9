/*
 * Converts an API Station into a domain RentalZone, copying id, name, city, booking limits,
 * airport flag and timezone through the constructor, then attaching the polygon's coordinates when
 * bounds exist.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.Polygon;
import com.renmefen.rental.data.api.model.Station;
import com.renmefen.rental.domain.entity.RentalZone;

import kotlin.jvm.internal.Intrinsics;

public final class AccountMapper2 implements Mapper<RentalZone, Station> {

    @Override
    public RentalZone map(final Station data) {
        // A null station is rejected with an exception before any field is read.
        Intrinsics.checkParameterIsNotNull(data, "data");

        RentalZone station = new RentalZone(
                data.getStationId(),
                data.getStationName(),
                data.getCity(),
                data.getRentalAdvanceDays(),
                data.getRentalMaxDays(),
                data.isAirport(),
                data.getTimezone());
        // Bounds are optional, and when they are absent setBoundaries is not called at all.
        Polygon local = data.getBounds();
        if (local != null) {
            station.setBoundaries(local.getCoordinates());
        }

        return station;
    }
}
