/*
 * NetworkException that carries, beside its message, an operation string and a list of TimeRange
 * service hours, both read back through getters.
 */
package com.renmefen.rental.domain.exception;

import com.renmefen.rental.data.api.model.TimeRange;

import java.util.List;

public final class HoursInvalidException extends NetworkException {

    private final List<TimeRange> serviceHours;
    private final String          operation;

    public final List<TimeRange> getServiceHours() {
        return this.serviceHours;
    }

    public final String getOperation() {
        return this.operation;
    }

    /**
     * The list reference is stored as passed, not copied, so later changes to the caller's list
     * show through getServiceHours; null values are stored unchanged.
     */
    public HoursInvalidException(List<TimeRange> serviceHours, String operation, String message) {
        super(message);
        this.serviceHours = serviceHours;
        this.operation = operation;
    }

}
