/*
 * Builds a Reservation domain entity from a RentalDates API record, copying its id as the order id
 * and its delivery and return dates as the start and end dates.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.RentalDates;
import com.renmefen.rental.domain.entity.Reservation;

public class AddressMapper implements Mapper<Reservation, RentalDates> {

    @Override
    public Reservation map(RentalDates data) {

        // A fresh Reservation is created on each call, so any field not set here keeps what the
        // no-argument constructor gives it.
        Reservation reservation = new Reservation();

        reservation.setOrderId(data.getId());
        reservation.setEndDate(data.getReturnDate());
        reservation.setStartDate(data.getDeliveryDate());
        reservation.setEndDate(data.getReturnDate());

        return reservation;
    }

}
