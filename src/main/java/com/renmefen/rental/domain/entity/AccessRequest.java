/*
 * Holds a mutable access request with a code, start and end dates, a note, a reviewer and a
 * status, and each of these can be replaced after construction. The status is one of three shared
 * singleton objects nested in RequestStatus, so callers can compare it by reference. Each
 * singleton restores itself on deserialization, which keeps that comparison valid.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.Date;

public final class AccessRequest implements Serializable {

    private String code;
    private Date startDate;
    private Date endDate;
    private String note;
    private String reviewer;
    private RequestStatus status;

    /**
     * Stores each argument as given with no checks, so any of them may be null.
     */
    public AccessRequest(final String code, final Date startDate, final Date endDate,
                         final String note, final String reviewer,
                         final RequestStatus status) {
        this.code = code;
        this.startDate = startDate;
        this.endDate = endDate;
        this.note = note;
        this.reviewer = reviewer;
        this.status = status;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(final String code) {
        this.code = code;
    }

    public final void setStartDate(final Date date) {
        this.startDate = date;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final void setEndDate(final Date date) {
        this.endDate = date;
    }

    public final void setNote(final String note) {
        this.note = note;
    }

    public final void setReviewer(final String reviewer) {
        this.reviewer = reviewer;
    }

    public final void setStatus(final RequestStatus status) {
        this.status = status;
    }

    public final RequestStatus getStatus() {
        return this.status;
    }

    /**
     * Leaves every field null, including status, so getStatus returns null until setStatus is
     * called.
     */
    public AccessRequest() {
        this(null, null, null, null, null, null);
    }

    /**
     * The constructor is private, so only classes nested in this file can extend the type. The
     * three below (pending, approved and denied) are the only status kinds defined here.
     */
    public abstract static class RequestStatus implements Serializable {

        private final String label;

        private RequestStatus(final String s) {
            this.label = s;
        }

        public static final class PendingStatus extends RequestStatus {

            public static final PendingStatus instance = new PendingStatus();

            private PendingStatus() {
                super("pending");
            }

            /**
             * Java serialization calls this after reading an object. It swaps the freshly read
             * copy for the shared instance, so comparing by reference with instance still works
             * after a round trip.
             */
            private Object readResolve() {
                return instance;
            }
        }

        public static final class ApprovedStatus extends RequestStatus {

            public static final ApprovedStatus instance = new ApprovedStatus();

            private ApprovedStatus() {
                super("approved");
            }

            private Object readResolve() {
                return instance;
            }
        }

        public static final class DeniedStatus extends RequestStatus {

            public static final DeniedStatus instance = new DeniedStatus();

            private DeniedStatus() {
                super("denied");
            }

            private Object readResolve() {
                return instance;
            }
        }
    }
}
