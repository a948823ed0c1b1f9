/*
 * Fetches the user status from the service and converts the RentalStatus body into a domain
 * Status. It uses a BookingMapper created on each call.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.data.api.mapper.BookingMapper;
import com.renmefen.rental.data.api.model.RentalStatus;
import com.renmefen.rental.data.api.services.ApiService;
import com.renmefen.rental.domain.entity.Status;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class RentalStatusApi {
    private final ApiService apiService;

    @Inject
    public RentalStatusApi(ApiService apiService) {
        Intrinsics.checkParameterIsNotNull(apiService, "apiService");
        this.apiService = apiService;
    }

    public final Status fetchStatus() throws Exception {
        // The request sends no parameters. The body goes straight to the mapper.
        Response<RentalStatus> response = apiService.getUserStatus().execute();
        // Made per call rather than held in a field, so no mapper state carries over between
        // calls.
        BookingMapper bookingMapper1 = new BookingMapper(null, null, 3, null);
        return bookingMapper1.map(response.body());
    }
}
