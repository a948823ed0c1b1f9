/*
 * Keeps the draft of a booking in a singleton. Most choices live in one Reservation object that
 * the with*, set* and get* methods read or write, while the subscription, branch list, pickup and
 * return clients, plan, flight number, expense id and confirmed flag sit in separate fields. The
 * with* methods return this so calls can be chained. Dates are stored as Date values rebuilt
 * through Calendars in the pickup branch's time zone. Photo keys are derived from the user id and
 * looked up in the image cache.
 */
package com.renmefen.rental.domain.manager;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.cache.ImageCache;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.Equipment;
import com.renmefen.rental.domain.entity.Insurance;
import com.renmefen.rental.domain.entity.PlaceSuggestion2;
import com.renmefen.rental.domain.entity.RentalPlan;
import com.renmefen.rental.domain.entity.RentalZone;
import com.renmefen.rental.domain.entity.Reservation;
import com.renmefen.rental.domain.entity.Subscription;
import com.renmefen.rental.domain.entity.SubscriptionInvite;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.entity.UserName;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.presentation.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Manages the booking process before it is submitted.
 */
@Singleton
public final class RentalManager {
    private final ImageCache licenseCache;
    private final AnalyticsTracker firebaseAnalytics;
    /**
     * Created once and handed out as is by getUsers, so callers add and remove accounts on this
     * list; reset leaves it untouched.
     */
    private final List<UserAccount> users;
    /**
     * Replaced by a new Reservation in reset, so a Reservation obtained earlier from getRental
     * stops reflecting later changes.
     */
    private Reservation rental;
    /**
     * Read back only through getValidReservation, which hides it when it is not active.
     */
    private Subscription reservation;
    private List<SubscriptionInvite> branches;
    private Client pickupLocation;
    private Calendar scheduledDate;
    private Client returnLocation;
    private RentalPlan odometer;
    private String flightNumber;
    private String expenseId;
    private boolean confirmed;

    @Inject
    public RentalManager(ImageCache licenseCache, AnalyticsTracker firebaseAnalyticsManager) {
        this.licenseCache = licenseCache;
        this.firebaseAnalytics = firebaseAnalyticsManager;
        rental = new Reservation();
        users = new ArrayList<>();
    }

    public final Reservation getRental() {
        return rental;
    }


    public final void setBranches(List<SubscriptionInvite> branches) {
        this.branches = branches;
    }

    public final List<SubscriptionInvite> getBranches() {
        return branches;
    }

    public final void setReservation(Subscription reservation) {
        this.reservation = reservation;
    }

    /**
     * Returns null both when no subscription is set and when the one that is set is not active.
     */
    public final Subscription getValidReservation() {
        if (reservation != null) {
            if (reservation.isActive()) {
                return reservation;
            }
        }

        return null;
    }

    public final void setPickupLocation(Client address) {
        this.pickupLocation = address;
    }

    public final Client getPickupLocation() {
        return pickupLocation;
    }

    public final void setScheduledDate(Calendar calendar) {
        this.scheduledDate = calendar;
    }


    public final List<UserAccount> getUsers() {
        return users;
    }


    /**
     * Returns the ID of the pickup branch, or null if no pickup branch is set
     */

    public final String getVehicleId() {
        return rental.getPickupBranch() != null ? rental.getPickupBranch().getId() : null;
    }


    public final RentalZone getVehicle() {
        return rental.getPickupBranch();
    }

    public final RentalZone getReturnVehicle() {
        return rental.getReturnBranch();
    }

    /**
     * Returns the start date in the pickup branch's time zone, or null if no start date is set
     */

    public final Calendar getStartDate() {

        Calendar calendar = null;
        Date startDate = rental.getStartDate();

        if (startDate != null) {
            // The zone string is null when no pickup branch is set and is handed to CalendarUtil
            // unchanged. The Calendar is then set to the stored instant.
            String timeZoneString = rental.getPickupBranch() != null ? rental.getPickupBranch().getTimeZone() : null;
            calendar = CalendarUtil.INSTANCE.getCalendar(timeZoneString, false);
            calendar.setTime(startDate);
        }

        return calendar;
    }

    public final Calendar getEndDate() {

        Calendar calendar = null;
        Date endDate = rental.getEndDate();

        if (endDate != null) {
            // The end date also uses the pickup branch's zone, not the return branch's.
            String timeZoneString = rental.getPickupBranch() != null ? rental.getPickupBranch().getTimeZone() : null;
            calendar = CalendarUtil.INSTANCE.getCalendar(timeZoneString, false);
            calendar.setTime(endDate);
        }

        return calendar;
    }


    public final PlaceSuggestion2 getPickupService() {
        return rental.getPickupService();
    }
    

    public final PlaceSuggestion2 getReturnService() {
        return rental.getReturnService();
    }


    /**
     * Get the selected vehicle type
     */
    public final Vehicle getVehicleType() {
        // The selected vehicle type is kept in the Reservation's payment field.
        return rental.getPayment();
    }

    public final String getVehicleTypeId() {
        return rental.getPayment() != null ? rental.getPayment().getId() : null;
    }


    public final List<Equipment> getExtraServices() {
        return rental.getExtras();
    }


    public final List<String> getExtraServiceIds() {
        // Builds a new list of extra codes in the order of the extras, e.g. extras with codes GPS
        // and SEAT give [GPS, SEAT]. Changing this list does not change the selection.
        List<String> ids = new ArrayList<>();

        for (Equipment extraService : rental.getExtras()) {
           ids.add(extraService.getCode());
        }

        return ids;
    }


    public final Insurance getInsurance() {
        return rental.getInsurance();
    }


    public final void setInsurance(Insurance insuranceEntity) {
        rental.setInsurance(insuranceEntity);
    }


    public final String getInsuranceId() {
        return rental.getInsurance() != null ? rental.getInsurance().getCode() : null;
    }


    public final UserName getAdditionalDriver() {
        // The additional driver is kept in the Reservation's status field; getAdditionalDriverName
        // returns that object's id.
        return rental.getStatus();
    }

    public final void setAdditionalDriver(UserName additionalDriver) {
        rental.setStatus(additionalDriver);
    }


    public final String getAdditionalDriverName() {
        return rental.getStatus() != null ? rental.getStatus().getId() : null;
    }

    public final Client getReturnLocation() {
        return returnLocation;
    }


    public final void setReturnLocation(Client returnLocation) {
        this.returnLocation = returnLocation;
    }

    public final Integer getOdometerValue() {
        // Returns the plan's max days, or null when no plan is set.
        return odometer != null ? odometer.getMaxDays() : null;
    }

    public final boolean isReturnable() {
        RentalZone pickupBranch = getVehicle();
        // True only when a pickup branch is set and it is an airport; the second getVehicle call
        // reads the same branch again.
        return pickupBranch != null && (pickupBranch = getVehicle()) != null && pickupBranch.isAirport();
    }

    public final RentalPlan getOdometer() {
        return odometer;
    }

    public final void setOdometer(RentalPlan odometer) {
        this.odometer = odometer;
    }

    /**
     * Check if the selected vehicle type matches if there is an active reservation
     */

    public final boolean hasMatchingVehicleType() {

        Subscription currentReservation = getValidReservation();

        if (currentReservation != null) {
            String vehicleTypeId = currentReservation.getVehicleTypeId();
            Vehicle vehicleType = getVehicleType();

            // Intrinsics.areEqual is a null-safe equals, so an active subscription with no vehicle
            // type id also matches when the selected vehicle type is missing or has no id.
            if (Intrinsics.areEqual(vehicleTypeId, vehicleType != null ? vehicleType.getId() : null)) {
                return true;
            }
        }

        return false;
    }

    public final RentalManager withPickupBranch(RentalZone pickupBranch) {
        if (pickupBranch != null) {
            // Analytics are sent only for a non-null branch, but a null still clears the pickup
            // branch below.
            firebaseAnalytics.trackAddDeliveryAddress(pickupBranch.getName(), pickupBranch.getId());
        }
        rental.setPickupBranch(pickupBranch);
        return this;
    }

    public final RentalManager withReturnBranch(RentalZone returnBranch) {
        rental.setReturnBranch(returnBranch);
        return this;
    }

    /**
     * Copies the instant into a fresh Calendar so the caller's Calendar is not modified. Only the
     * second field is zeroed, so 10:15:42.500 becomes 10:15:00.500 and the milliseconds are kept.
     */
    public final RentalManager withStartDate(Calendar calendar) {
        if (calendar != null) {
            String timeZoneString = rental.getPickupBranch() != null ? rental.getPickupBranch().getTimeZone() : null;
            Calendar startDate = CalendarUtil.INSTANCE.getCalendar(timeZoneString, false);
            startDate.setTime(calendar.getTime());
            // Drop the seconds
            startDate.set(Calendar.SECOND, 0);
            rental.setStartDate(startDate.getTime());
        } else {
            rental.setStartDate(null);
        }
        return this;
    }

    public final RentalManager withEndDate(Calendar calendar) {
        if (calendar != null) {
            String timeZoneString = rental.getPickupBranch() != null ? rental.getPickupBranch().getTimeZone() : null;
            Calendar endDate = CalendarUtil.INSTANCE.getCalendar(timeZoneString, false);
            endDate.setTime(calendar.getTime());
            // Drop the seconds
            endDate.set(Calendar.SECOND, 0);
            rental.setEndDate(endDate.getTime());
        } else {
            rental.setEndDate(null);
        }
        return this;
    }

    public final boolean isReadyToSubmit() {
        // Requires a pickup branch, a start date and an end date; vehicle type, extras, insurance
        // and return branch are not checked.
        return rental.getPickupBranch() != null && rental.getStartDate() != null && rental.getEndDate() != null;
    }


    public final RentalManager withPickupPayment(PlaceSuggestion2 payment) {
        rental.setPickupService(payment);
        return this;
    }

    public final RentalManager withReturnPayment(PlaceSuggestion2 paymentEntity) {
        rental.setReturnService(paymentEntity);
        return this;
    }

    public final void selectVehicleType(Vehicle vehicleType) {
        this.rental.setPayment(vehicleType);
        // vehicleType must not be null: getId is called on it after it is stored, so a null would
        // be stored and then throw a NullPointerException.
        firebaseAnalytics.trackFocusVehicleType(vehicleType.getId());
    }

    public final void addExtraService(Equipment extra) {
        // Changes the list held by the Reservation itself, which is also the list getExtraServices
        // returns.
        rental.getExtras().add(extra);
    }

    public final void removeExtraService(Equipment extra) {
        rental.getExtras().remove(extra);
    }

    public final void clearExtraServices() {
        // Sets a new empty list instead of clearing the current one, so a list obtained earlier
        // from getExtraServices keeps its items.
        rental.setExtras(new ArrayList<>());
    }

    public final boolean hasAdditionalFrontPhoto(UserAccount user) {
        // A null user gives false without a cache lookup; otherwise the check uses the key built
        // by getAdditionalFrontPhotoKey.
        return user != null && licenseCache.getBitmap(getAdditionalFrontPhotoKey(user)) != null;
    }

    public final boolean hasAdditionalBackPhoto(UserAccount user) {
        return user != null && licenseCache.getBitmap(getAdditionalBackPhotoKey(user)) != null;
    }

    public final boolean hasAdditionalDriver() {
        return rental.getStatus() != null;
    }

    public final boolean hasReturnLocation() {
        return returnLocation != null;
    }


    /**
     * Keys are the user id plus a fixed suffix, e.g. id 42 gives 42_front, and the user must not
     * be null.
     */
    public final String getFrontPhotoKey(UserAccount user) {
        return user.getId() + "_front";
    }

    public final String getBackPhotoKey(UserAccount user) {
        return user.getId() + "_back";
    }


    public final String getAdditionalFrontPhotoKey(UserAccount user) {
        return user.getId() + "_additional_front";
    }

    public final String getAdditionalBackPhotoKey(UserAccount user) {
        return user.getId() + "_additional_back";
    }


    public final String getDniFrontKey(UserAccount user) {
        return user.getId() + "_dni_front";
    }

    public final String getDniBackKey(UserAccount user) {
        return user.getId() + "_dni_back";
    }

    public final RentalManager withFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
        return this;
    }

    public final String getFlightNumber() {
        return flightNumber;
    }

    public final RentalManager withExpenseId(String expenseId) {
        this.expenseId = expenseId;
        return this;
    }

    public final String getExpenseId() {
        return expenseId;
    }

    public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Resets rental with fresh copies of entities
     */
    public final void reset() {
        // Branches, pickup location, scheduled date, users and the confirmed flag are not cleared
        // here.
        rental = new Reservation();
        reservation = null;
        returnLocation = null;
        odometer = null;
        expenseId = flightNumber = null;
        firebaseAnalytics.resetFlags();
    }
}
