/*
 * Runs a rental booking calendar: the user picks delivery and return days and times, or moves the
 * return of an existing booking. The constructor reads booking hours and intervals from remote
 * config and takes the advance and length limits from the rental zone. refreshCalendar then works
 * out today's opening and closing times and the earliest bookable moment, and pushes them to the
 * view. Taps reach the presenter through onDateSelected, onDatesSelected and the time setters,
 * which change fieldDeliveryCalendar and fieldReturnCalendar, the state every other method reads.
 * confirmBooking checks the rental length and runs the checkout use case, and only afterwards are
 * the dates written to RentalManager; edit mode is entered only through applyStatus.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.data.api.model.TimeRange;
import com.renmefen.rental.domain.entity.DateLocation;
import com.renmefen.rental.domain.entity.RentalPlan;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.PlaceSuggestion2;
import com.renmefen.rental.domain.entity.RentalZone;
import com.renmefen.rental.domain.entity.Subscription;
import com.renmefen.rental.domain.exception.HoursInvalidException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase2.CreateRental;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.util.CalendarUtil;
import com.renmefen.rental.presentation.util.DateExtensionsKt;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.pelnemex.duration.CalendarKt;
import com.pelnemex.duration.Duration;
import com.pelnemex.extensions.DurationKt;
import com.pelnemex.extensions.TimeUnitKind;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Presenter whose view calls all go through getListener() with a null check, so updates made while
 * no view is attached are dropped, not queued.
 */
public final class DeliveryPickupPresenter extends NotificationBroadcaster<DeliveryPickupPresenter.DeliveryPickupView> {
    private final Application application;
    private final RentalManager rentalManager;
    private final SessionManager sessionManager;
    private final RemoteConfig remoteConfigManager;
    private final AnalyticsTracker firebaseAnalyticsManager;
    private final CreateRental calculateCheckout;
    private final MainThread mainThread;

    /**
     * Lead time in minutes added to the current moment to get the earliest bookable time when
     * RentalManager has no valid reservation.
     */
    private final int bookingIntervalInternalMinutes;
    /**
     * Opening and closing times as text that refreshCalendar splits on ':'; each needs at least
     * two numeric parts, or parsing or list.get(1) throws.
     */
    private final String bookingOpenHour;
    private final String bookingCloseHour;
    /**
     * Step between selectable times, passed through unchanged to the view's setTimeRange.
     */
    private final int bookingIntervalMinutes;

    /**
     * Set to null by scheduleRefresh; checkReturnExtension shows nothing while it is null, and
     * onNewReturnDate does not assign it.
     */
    private Double surcharge;
    private ServiceRecord bookingStatus;
    /**
     * Time zone ID used for every calendar the presenter builds; the constructor and applyStatus
     * both fall back to Europe/Madrid when no zone is supplied.
     */
    private String timeZone;
    /**
     * Base calendar set by initializeCalendars; createCalendar derives from it, so "today" in this
     * class comes from its state, not from a fresh clock reading.
     */
    private Calendar timeZoneCalendar;

    /**
     * Working delivery and return selection; only saveSelectedDates writes them back to
     * RentalManager.
     */
    private Calendar fieldDeliveryCalendar;
    private Calendar fieldReturnCalendar;
    /**
     * Booked return time before editing; applyStatus assigns it only when the status has a return
     * location, and the edit-mode branches compare new returns against it.
     */
    private Calendar oldReturnCalendar;
    /**
     * Null means no full range is chosen; onDateSelected treats a non-null list as an existing
     * selection that a tap may adjust.
     */
    private List<CalendarDay> selectedDates;
    /**
     * Today's opening and closing times and the earliest bookable moment, all rebuilt by each
     * refreshCalendar call.
     */
    private Calendar openHourCalendar;
    private Calendar closeHourCalendar;
    private Calendar firstDayAvailable;

    /**
     * Created in the constructor with no Looper argument, so it posts to the thread that built the
     * presenter.
     */
    private Handler handler;
    /**
     * Set to true only by applyStatus and never reset here; it switches refreshCalendar, showRange
     * and the date handlers to return-extension behaviour.
     */
    private boolean editing;
    private int updateCount;

    /**
     * Last day offered for delivery, counted from today, and the longest allowed rental in
     * calendar days; both are fixed at construction.
     */
    private final int maxAdvanceDays;
    private final int maxReturnDays;
    /**
     * Posted by scheduleRefresh one second after a change; removing it before each post means a
     * burst of changes produces a single delayed run.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshCalendar();
            onRetry();
        }
    };

    @Inject
    public DeliveryPickupPresenter(Application application, RentalManager rentalManager, SessionManager sessionManager, RemoteConfig remoteConfigManager, AnalyticsTracker firebaseAnalyticsManager, CreateRental calculateCheckout, MainThread mainThread) {
        super(application);
        this.application = application;
        this.rentalManager = rentalManager;
        this.sessionManager = sessionManager;
        this.remoteConfigManager = remoteConfigManager;
        this.firebaseAnalyticsManager = firebaseAnalyticsManager;
        this.calculateCheckout = calculateCheckout;
        this.mainThread = mainThread;
        // Remote config is read once here, so changed values take effect only in a new presenter.
        this.bookingIntervalInternalMinutes = this.remoteConfigManager.getInt("bookingIntervalInternalMinutes");
        this.bookingOpenHour = this.remoteConfigManager.getString("bookingOpenHour");
        this.bookingCloseHour = this.remoteConfigManager.getString("bookingCloseHour");
        this.bookingIntervalMinutes = this.remoteConfigManager.getInt("bookingIntervalMinutes");
        // The zone's time zone must be set before initializeCalendars, which builds every calendar
        // in it.
        RentalZone vehicle = rentalManager.getVehicle();
        this.timeZone = vehicle != null ? vehicle.getTimeZone() : null;
        if (this.timeZone == null) {
            this.timeZone = "Europe/Madrid";
        }
        initializeCalendars();
        this.handler = new Handler();
        // With a valid reservation the advance window is not the zone's setting but the gap, from
        // daysBetween, between now and the same day with its hour, minute and second cleared, plus
        // one.
        if (rentalManager.getValidReservation() != null) {
            Calendar calendar = CalendarUtil.INSTANCE.getCalendar(this.timeZone, true);
            Date now = calendar.getTime();
            calendar.clear(Calendar.HOUR_OF_DAY);
            calendar.clear(Calendar.MINUTE);
            calendar.clear(Calendar.SECOND);
            Date time = calendar.getTime();
            this.maxAdvanceDays = DateExtensionsKt.daysBetween(now, time) + 1;
        } else {
            RentalZone zone = rentalManager.getVehicle();
            Integer advanceDays = zone != null ? zone.getRentalAdvanceDays() : null;
            // A missing or zero zone value counts as unset and becomes 365; a zone value of 30
            // stays 30.
            if (!(advanceDays != null ? advanceDays.intValue() != 0 : false)) {
                advanceDays = null;
            }
            if (advanceDays == null) {
                advanceDays = 365;
            }
            this.maxAdvanceDays = advanceDays.intValue();
        }
        RentalZone zone = rentalManager.getVehicle();
        // The maximum rental length uses the same rule: null or 0 becomes 365 days.
        Integer returnDays = zone != null ? zone.getRentalMaxDays() : null;
        if (!(returnDays != null ? returnDays.intValue() != 0 : false)) {
            returnDays = null;
        }
        if (returnDays == null) {
            returnDays = 365;
        }
        this.maxReturnDays = returnDays.intValue();
    }

    /**
     * Starting point for every "now" and "today" calculation, anchored to the zone's calendar from
     * initializeCalendars.
     */
    private final Calendar createCalendar() {
        Calendar calendar = this.timeZoneCalendar;
        return DateExtensionsKt.copy(calendar);
    }

    /**
     * Comparisons built on the day of the year only line up within the same calendar year.
     */
    private final int getTodayDayOfYear() {
        return createCalendar().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Callers check rentalManager.getValidReservation() for null before using this.
     */
    private final Subscription getCurrentBooking() {
        return this.rentalManager.getValidReservation();
    }

    /**
     * Rebuilds the calendar from scratch: resets the view, derives the hour bounds and earliest
     * bookable moment, then shows either the booking being edited or the dates stored in
     * RentalManager.
     */
    public final void refreshCalendar() {
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.resetCalendar();
        }
        // Each time string becomes a list of integers; for example "08:00" gives [8, 0] and
        // "20:30" gives [20, 30].
        List<String> openHourParts = StringsKt.split(this.bookingOpenHour, new String[]{":"}, false, 0);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(openHourParts, 10));
        Iterator it = openHourParts.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.parseInt((String) it.next()));
        }
        List list = (List) arrayList;
        List<String> closeHourParts = StringsKt.split(this.bookingCloseHour, new String[]{":"}, false, 0);
        arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(closeHourParts, 10));
        it = closeHourParts.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.parseInt((String) it.next()));
        }
        List list2 = (List) arrayList;
        int intValue = ((Number) list.get(0)).intValue();
        int intValue2 = ((Number) list2.get(0)).intValue();
        int intValue3 = ((Number) list.get(1)).intValue();
        int intValue4 = ((Number) list2.get(1)).intValue();
        // Opening and closing calendars start as today in the zone, with seconds cleared and hour
        // and minute set from the parsed times.
        Calendar createCalendar = createCalendar();
        createCalendar.clear(Calendar.SECOND);
        createCalendar.set(Calendar.HOUR_OF_DAY, intValue);
        createCalendar.set(Calendar.MINUTE, intValue3);
        this.openHourCalendar = createCalendar;
        createCalendar = createCalendar();
        createCalendar.clear(Calendar.SECOND);
        createCalendar.set(Calendar.HOUR_OF_DAY, intValue2);
        createCalendar.set(Calendar.MINUTE, intValue4);
        this.closeHourCalendar = createCalendar;
        // The earliest bookable moment is now plus the reservation's minimum advance minutes (0 if
        // the booking is null) or the internal lead time; at 10:10 with 90 minutes it becomes
        // 11:40.
        this.firstDayAvailable = CalendarUtil.INSTANCE.getCalendar(this.timeZone, false);
        Calendar calendar3 = this.firstDayAvailable;
        Duration<TimeUnitKind> interval;
        if (this.rentalManager.getValidReservation() != null) {
            Subscription currentBooking = getCurrentBooking();
            Integer advanceMinutes = currentBooking != null ? Integer.valueOf(currentBooking.getMinimumAdvanceMinutes()) : null;
            interval = DurationKt.minutes(advanceMinutes == null ? Integer.valueOf(0) : advanceMinutes);
        } else {
            interval = DurationKt.minutes(Integer.valueOf(this.bookingIntervalInternalMinutes));
        }
        this.firstDayAvailable = CalendarKt.plus(calendar3, interval);
        // Both bounds are moved to the day the lead time lands on, so a lead time that crosses
        // midnight is checked against that day's hours.
        this.openHourCalendar.set(Calendar.DAY_OF_YEAR, this.firstDayAvailable.get(Calendar.DAY_OF_YEAR));
        this.closeHourCalendar.set(Calendar.DAY_OF_YEAR, this.firstDayAvailable.get(Calendar.DAY_OF_YEAR));
        if (this.firstDayAvailable.after(this.closeHourCalendar)) {
            // Too late for today: move to the next day at opening time
            this.firstDayAvailable.add(Calendar.DAY_OF_YEAR, 1);
            this.firstDayAvailable.set(Calendar.HOUR_OF_DAY, this.openHourCalendar.get(Calendar.HOUR_OF_DAY));
            this.firstDayAvailable.set(Calendar.MINUTE, this.openHourCalendar.get(Calendar.MINUTE));
        } else {
            // Too early: with opening 08:00, a time of 07:00 moves to 08:00 on the same day. In
            // the late case, 20:30 against a 20:00 close becomes 08:00 on the next day.
            if (this.firstDayAvailable.before(this.openHourCalendar)) {
                this.firstDayAvailable.set(Calendar.HOUR_OF_DAY, this.openHourCalendar.get(Calendar.HOUR_OF_DAY));
                this.firstDayAvailable.set(Calendar.MINUTE, this.openHourCalendar.get(Calendar.MINUTE));
            }
        }
        listener = getListener();
        if (listener != null) {
            listener.setTimeRange(intValue, intValue3, intValue2, intValue4, this.bookingIntervalMinutes, this.timeZone);
        }
        listener = getListener();
        if (listener != null) {
            listener.setMinDate(this.firstDayAvailable);
        }
        // In edit mode the minimum date set just above is replaced by the current return, so the
        // calendar only offers later days for the extended return.
        if (this.editing) {
            listener = getListener();
            if (listener != null) {
                listener.setLoading(true);
            }
            listener = getListener();
            if (listener != null) {
                listener.showDateRange(this.fieldDeliveryCalendar, this.fieldReturnCalendar);
            }
            listener = getListener();
            if (listener != null) {
                listener.setMinDate(this.fieldReturnCalendar);
            }
            showRange(this.fieldDeliveryCalendar, this.fieldReturnCalendar);
        } else {
            // Stored dates may be null, which makes showRange disable the delivery, return and
            // clear buttons.
            showRange(this.rentalManager.getStartDate(), this.rentalManager.getEndDate());
            checkTimeZoneDifference();
        }
    }

    /**
     * Resets the base calendar to the current zone and starts the working fields from
     * RentalManager's dates, or from now when none are stored; applyStatus calls it again after
     * changing the zone.
     */
    private final void initializeCalendars() {
        this.timeZoneCalendar = CalendarUtil.INSTANCE.getCalendar(this.timeZone, false);
        Calendar calendar = this.rentalManager.getStartDate();
        if (calendar == null) {
            calendar = createCalendar();
        }
        this.fieldDeliveryCalendar = calendar;
        calendar = this.rentalManager.getEndDate();
        if (calendar == null) {
            calendar = createCalendar();
        }
        this.fieldReturnCalendar = calendar;
    }

    /**
     * The last selectable day is shown even when no range exists. In edit mode the range is only
     * marked; otherwise it is also stored as selectedDates.
     */
    private final void showRange(Calendar start, Calendar end) {
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            showDayRange(getTodayDayOfYear(), this.maxAdvanceDays);
            if (start == null || end == null) {
                listener.setDeliveryEnabled(false);
                listener.setReturnEnabled(false);
                listener.setClearEnabled(false);
                return;
            }
            listener.showPeriod(start.getTime(), end.getTime(), this.timeZone);
            List<CalendarDay> daysBetween = getDaysBetween(start, end);
            if (this.editing) {
                listener.markDates(daysBetween);
            } else {
                applySelectedDates(daysBetween, start, end);
            }
            listener.setDeliveryEnabled(true);
            listener.setReturnEnabled(true);
            listener.setClearEnabled(true);
            listener.setSelectedRange(start, end);
            listener.notifyDatesChanged();
            setFirstAvailableDay(start);
            updateReturnOptions(start, end);
        }
    }

    /**
     * The only place that copies the working dates into RentalManager; it also logs them to the
     * analytics tracker.
     */
    private final void saveSelectedDates() {
        this.rentalManager.withStartDate(this.fieldDeliveryCalendar);
        this.rentalManager.withEndDate(this.fieldReturnCalendar);
        AnalyticsTracker analyticsTracker = this.firebaseAnalyticsManager;
        Date time = this.fieldDeliveryCalendar.getTime();
        Date time2 = this.fieldReturnCalendar.getTime();
        analyticsTracker.trackAddDates(time, time2);
    }

    /**
     * Switches to editing an existing booking: the zone comes from the status note, the calendars
     * are rebuilt in that zone, and the booked times replace the working dates.
     */
    public final void applyStatus(ServiceRecord status) {
        this.bookingStatus = status;
        this.timeZone = status.getNote();
        if (this.timeZone == null) {
            this.timeZone = "Europe/Madrid";
        }
        initializeCalendars();
        this.editing = true;
        // The status's pickup location time becomes the delivery field, and its return location
        // time becomes both the old return and the working return.
        DateLocation delivery = status.getStatusInfo().getPickupLocation();
        if (delivery != null) {
            this.fieldDeliveryCalendar.setTime(delivery.getDateTime());
        }
        DateLocation pickup = status.getStatusInfo().getReturnLocation();
        if (pickup != null) {
            this.oldReturnCalendar = CalendarUtil.INSTANCE.getCalendar(this.timeZone, false);
            Calendar calendar2 = this.oldReturnCalendar;
            if (calendar2 != null) {
                calendar2.setTime(pickup.getDateTime());
            }
            this.fieldReturnCalendar.setTime(pickup.getDateTime());
        }
    }

    /**
     * Last selectable day is day `day` of the current year plus limit - 1; from day 100 with a
     * limit of 365 the add carries into next year.
     */
    private final void showDayRange(int day, int limit) {
        Calendar createCalendar = createCalendar();
        createCalendar.set(Calendar.DAY_OF_YEAR, day);
        createCalendar.add(Calendar.DAY_OF_YEAR, limit - 1);
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.showDay(createCalendar);
        }
    }

    /**
     * Passing null to showDay removes the last-selectable-day marker.
     */
    private final void clearSelection() {
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.showDay(null);
        }
    }

    private final void applySelectedDates(List<CalendarDay> dates, Calendar start, Calendar end) {
        this.selectedDates = dates;
        updateReturnOptions(start, end);
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.showSelectedDates(dates);
        }
    }

    /**
     * hasSameRules compares offsets and daylight-saving rules, not IDs, so a device zone with
     * identical rules under another ID raises no warning.
     */
    private final void checkTimeZoneDifference() {
        if (!TimeZone.getDefault().hasSameRules(TimeZone.getTimeZone(this.timeZone))) {
            RentalZone vehicle = this.rentalManager.getVehicle();
            if (vehicle != null) {
                DeliveryPickupView listener = getListener();
                if (listener != null) {
                    listener.showError(vehicle.getTimeZone());
                }
            }
        }
    }

    /**
     * The view receives firstDayAvailable only when the start is on that same day of year;
     * otherwise it gets null. For example, first available on day 120 with a start on day 120
     * passes it, and a start on day 121 passes null.
     */
    private final void setFirstAvailableDay(Calendar start) {
        int i = start.get(Calendar.DAY_OF_YEAR);
        Calendar calendar = this.firstDayAvailable;
        if (!(calendar.get(Calendar.DAY_OF_YEAR) == i)) {
            calendar = null;
        }
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.setFirstAvailable(calendar);
        }
    }

    /**
     * Sets the earliest allowed return time in the view and returns true when the return day is
     * acceptable; it returns false when the day is too late for today or when the return is on the
     * delivery day.
     */
    private final boolean updateReturnOptions(Calendar start, Calendar end) {
        int i = start.get(Calendar.DAY_OF_YEAR);
        int i2 = end.get(Calendar.DAY_OF_YEAR);
        Calendar createCalendar = createCalendar();
        int todayDayOfYear = getTodayDayOfYear();
        // Return today: the floor is now plus the lead time. At 18:30 with 120 minutes that is
        // 20:30, which is past a 20:00 close, so the view shows out of hours.
        if (i2 == todayDayOfYear) {
            Duration<TimeUnitKind> interval;
            if (this.rentalManager.getValidReservation() != null) {
                Subscription currentBooking = getCurrentBooking();
                interval = DurationKt.minutes(Integer.valueOf(currentBooking.getMinimumAdvanceMinutes()));
            } else {
                interval = DurationKt.minutes(Integer.valueOf(this.bookingIntervalInternalMinutes));
            }
            Calendar plus = CalendarKt.plus(createCalendar, interval);
            if (plus.after(this.closeHourCalendar)) {
                DeliveryPickupView listener = getListener();
                if (listener != null) {
                    listener.showOutOfHours();
                }
            } else {
                // While editing, the return can't be moved before the booked one
                if (this.editing && (end.equals(this.oldReturnCalendar) || end.getTime().before(this.oldReturnCalendar.getTime()))) {
                    plus.setTime(this.oldReturnCalendar.getTime());
                }
                DeliveryPickupView listener = getListener();
                if (listener != null) {
                    listener.setMinReturnDate(plus);
                }
                return true;
            }
        } else if (i != i2) {
            if (this.editing && (end.equals(this.oldReturnCalendar) || end.getTime().before(this.oldReturnCalendar.getTime()))) {
                createCalendar.setTime(this.oldReturnCalendar.getTime());
                DeliveryPickupView listener2 = getListener();
                if (listener2 != null) {
                    listener2.setMinReturnDate(createCalendar);
                }
                return true;
            }
            DeliveryPickupView listener2 = getListener();
            if (listener2 != null) {
                listener2.setMinReturnDate(null);
            }
            return true;
        } else {
            DeliveryPickupView listener3 = getListener();
            if (listener3 != null) {
                listener3.setMinReturnDate(this.fieldDeliveryCalendar);
            }
        }
        return false;
    }

    /**
     * With today on day 100 and 30 advance days, the last allowed day is 129, so day 130 is
     * rejected.
     */
    private final boolean isWithinBookingWindow(int pickedDay) {
        return pickedDay <= (getTodayDayOfYear() + this.maxAdvanceDays) - 1;
    }

    /**
     * Lists every calendar day from the first date's day onward, inclusive, counting the days
     * between the two midnights. Because the difference is absolute, the size also works as a day
     * distance for dates in either order.
     */
    private final List<CalendarDay> getDaysBetween(Calendar desde, Calendar hasta) {
        Calendar createCalendar = createCalendar();
        List<CalendarDay> arrayList = new ArrayList<>();
        createCalendar.set(desde.get(Calendar.YEAR), desde.get(Calendar.MONTH), desde.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date time = createCalendar.getTime();
        long dayMillis = 86400000;
        // Both midnights are turned into whole-day counts by dividing milliseconds by 86,400,000.
        // From 10 Mar 15:00 to 13 Mar 09:00 the difference is 3, giving 4 entries, 10 to 13.
        int round = Math.round(time.getTime() / dayMillis);
        createCalendar.set(hasta.get(Calendar.YEAR), hasta.get(Calendar.MONTH), hasta.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date time2 = createCalendar.getTime();
        round = Math.abs(Math.round(time2.getTime() / dayMillis) - round);
        createCalendar.setTime(desde.getTime());
        // Starting one day early lets each pass add first, so the first entry is the start day and
        // the loop runs round + 1 times.
        createCalendar.add(Calendar.DAY_OF_YEAR, -1);
        if (round >= 0) {
            int i = 0;
            while (true) {
                createCalendar.add(Calendar.DAY_OF_YEAR, 1);
                arrayList.add(CalendarDay.from(createCalendar));
                if (i == round) {
                    break;
                }
                i++;
            }
        }
        return arrayList;
    }

    private final void logSelection() {
        System.currentTimeMillis();
        CollectionsKt.listOf(this.rentalManager.getVehicleId(), this.rentalManager.getStartDate().getTime(), this.rentalManager.getEndDate().getTime(), Boolean.valueOf(true));
    }

    /**
     * Runs another refresh and counts it in updateCount.
     */
    private final void onRetry() {
        refreshCalendar();
        this.updateCount++;
    }

    /**
     * Hides the price at once, refreshes now, and keeps exactly one delayed refresh pending.
     */
    private final void scheduleRefresh() {
        this.surcharge = null;
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.showPrice(this.surcharge);
        }
        refreshCalendar();
        this.handler.removeCallbacks(this.refreshRunnable);
        this.handler.postDelayed(this.refreshRunnable, 1000);
    }

    /**
     * The inclusive day count is compared with the limit; with a limit of 30, 1 to 30 March (30
     * days) passes, and 1 to 31 March (31 days) shows showMaxDays(30).
     */
    public final void confirmBooking() {
        Collection arrayList;
        Calendar calendar = this.fieldDeliveryCalendar;
        Calendar calendar2 = this.fieldReturnCalendar;
        List<CalendarDay> daysBetween = getDaysBetween(calendar, calendar2);
        if (this.maxReturnDays >= daysBetween.size()) {
            arrayList = daysBetween;
        } else {
            arrayList = null;
        }
        if (arrayList != null) {
            // The dates are saved only after checkout succeeds, or fails with NetworkException. A
            // rental with its places closes this screen; one without them moves on to the places.
            checkout(() -> {
                saveSelectedDates();
                if (this.rentalManager.isReadyToSubmit()) {
                    logSelection();
                    DeliveryPickupView view = getListener();
                    if (view != null) {
                        view.closeScreen();
                    }
                } else {
                    DeliveryPickupView view = getListener();
                    if (view != null) {
                        view.goToNextStep();
                    }
                }
                return Unit.INSTANCE;
            });
            return;
        }
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.showMaxDays(this.maxReturnDays);
        }
    }

    /**
     * Sends the working dates and the chosen places to the checkout use case. The progress
     * indicator is hidden only on error, because on success the callback moves to another screen.
     */
    private final void checkout(Function0<Unit> callback) {
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.showProgress();
        }
        RentalManager rentalManager = this.rentalManager;
        CreateRental createRental = this.calculateCheckout;
        String userId = rentalManager.getVehicleTypeId();
        String productId = rentalManager.getVehicleId();
        Date deliveryDate = this.fieldDeliveryCalendar.getTime();
        PlaceSuggestion2 deliveryPlace = this.rentalManager.getPickupService();
        Double[] dArr = null;
        Double[] deliveryCoordinates = deliveryPlace != null ? deliveryPlace.getCoordinates() : null;
        Date returnDate = this.fieldReturnCalendar.getTime();
        PlaceSuggestion2 returnPlace = this.rentalManager.getReturnService();
        Function1<AsyncUseCase<RentalPlan>, Unit> callbacks = request -> {
            request.onSuccess((Function1<RentalPlan, Unit>) result -> {
                callback.invoke();
                return Unit.INSTANCE;
            });
            request.onError((Function1<Throwable, Unit>) error -> {
                DeliveryPickupView view = getListener();
                if (view != null) {
                    view.hideProgress();
                }
                if (error instanceof HoursInvalidException) {
                    DeliveryPickupView hoursView = getListener();
                    if (hoursView != null) {
                        HoursInvalidException exception = (HoursInvalidException) error;
                        List<TimeRange> hours = exception.getServiceHours();
                        String operation = exception.getOperation();
                        // The date in the hours error belongs to the failing operation: "DELIVERY"
                        // uses the delivery time, and anything else uses the return time.
                        Date date = ("DELIVERY".equals(exception.getOperation()) ? this.fieldDeliveryCalendar : this.fieldReturnCalendar).getTime();
                        hoursView.showInvalidHours(hours, operation, date);
                    }
                } else if (error instanceof NetworkException) {
                    callback.invoke();
                } else if (error instanceof RateLimitException) {
                    DeliveryPickupView messageView = getListener();
                    if (messageView != null) {
                        String string = this.application.getString(com.renmefen.bipi.R.string.RateLimitError);
                        messageView.showMessage(string);
                    }
                } else if (error instanceof ConnectException) {
                    DeliveryPickupView messageView = getListener();
                    if (messageView != null) {
                        String string = this.application.getString(com.renmefen.bipi.R.string.server_connection_error);
                        messageView.showMessage(string);
                    }
                } else if (error instanceof UnknownHostException) {
                    DeliveryPickupView messageView = getListener();
                    if (messageView != null) {
                        String string = this.application.getString(com.renmefen.bipi.R.string.error_connection_description);
                        messageView.showMessage(string);
                    }
                } else {
                    DeliveryPickupView messageView = getListener();
                    if (messageView != null) {
                        messageView.showGenericError();
                    }
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        };
        // Arguments go in positional order: the vehicle type and vehicle IDs, the delivery time
        // with the pickup service coordinates, the return time with the return service coordinates
        // (null if there is no place), and an empty list.
        createRental.invoke(userId, productId, deliveryDate, null, deliveryCoordinates, returnDate, null, returnPlace != null ? returnPlace.getCoordinates() : dArr, CollectionsKt.emptyList(), null, callbacks);
    }

    /**
     * In edit mode a tap first tries to move only the return; if updateReturnOptions accepts the
     * day, the delivery is left alone.
     */
    public final void onDateSelected(CalendarDay date) {
        int i = date.getCalendar().get(Calendar.DAY_OF_YEAR);
        if (this.editing) {
            Calendar dayCalendar = date.getCalendar();
            if (updateReturnOptions(this.fieldDeliveryCalendar, dayCalendar)) {
                selectReturnRange(date);
                return;
            }
        }
        // Inclusive day counts from the tapped day to the delivery and to the return: 1 means the
        // same day, and more than 3 means more than two days apart.
        int size = getDaysBetween(this.fieldDeliveryCalendar, date.getCalendar()).size();
        int size2 = getDaysBetween(this.fieldReturnCalendar, date.getCalendar()).size();
        // Decide whether the tapped day moves the delivery, moves the return or starts a new selection
        boolean hasSelection = this.selectedDates != null;
        boolean farFromDelivery = size > 3;
        boolean farFromReturn = size2 > 3;
        boolean afterDelivery = i > this.fieldDeliveryCalendar.get(Calendar.DAY_OF_YEAR);
        boolean beforeReturn = i < this.fieldReturnCalendar.get(Calendar.DAY_OF_YEAR);
        boolean closerToDelivery = size <= size2 && beforeReturn;
        boolean deliveryMoveAllowed = afterDelivery || !farFromDelivery;
        boolean returnMoveAllowed = beforeReturn || !farFromReturn;
        // With delivery on day 100 and return on 105, a tap on 101 (distance 2 against 5) moves
        // the delivery. A tap on 97 (distance 4, before delivery) starts a new selection, and a
        // tap on 98 (distance 3) moves the delivery.
        if (hasSelection && closerToDelivery && deliveryMoveAllowed) {
            selectDeliveryDate(date);
        } else {
            // A tap on 104 (distance 5 against 2) moves the return if updateReturnOptions accepts
            // it. A tap on 110, after the return and far from it, moves the return only if it lies
            // past the advance window; otherwise it starts a new selection.
            if (hasSelection && !closerToDelivery && (returnMoveAllowed || !isWithinBookingWindow(i))) {
                Calendar dayCalendar = date.getCalendar();
                if (updateReturnOptions(this.fieldDeliveryCalendar, dayCalendar)) {
                    selectReturnDate(date);
                    return;
                }
            }
            selectSingleDate(date);
        }
    }

    /**
     * Starts a new selection with only a delivery day. selectedDates becomes null, so later taps
     * skip the move branches until onDatesSelected supplies a range.
     */
    private final void selectSingleDate(CalendarDay date) {
        if (this.rentalManager.getValidReservation() == null) {
            clearSelection();
        }
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.setLoading(false);
        }
        this.selectedDates = null;
        listener = getListener();
        if (listener != null) {
            listener.showSelectedDate(date);
        }
        listener = getListener();
        if (listener != null) {
            listener.setDeliveryEnabled(false);
        }
        listener = getListener();
        if (listener != null) {
            listener.setReturnEnabled(true);
        }
        listener = getListener();
        if (listener != null) {
            listener.setClearEnabled(false);
        }
        listener = getListener();
        if (listener != null) {
            listener.showPeriod(date.getDate(), null, this.timeZone);
        }
    }

    /**
     * Moves only the day of year of the delivery and keeps its year and time of day. A day past
     * the advance window shows the limit and logs an analytics event instead.
     */
    private final void selectDeliveryDate(CalendarDay date) {
        int i = date.getCalendar().get(Calendar.DAY_OF_YEAR);
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.setLoading(true);
        }
        if (isWithinBookingWindow(i)) {
            Calendar dayCalendar = date.getCalendar();
            setFirstAvailableDay(dayCalendar);
            this.fieldDeliveryCalendar.set(Calendar.DAY_OF_YEAR, i);
            listener = getListener();
            if (listener != null) {
                listener.markDates(getDaysBetween(this.fieldDeliveryCalendar, this.fieldReturnCalendar));
            }
            listener = getListener();
            if (listener != null) {
                Date selectedDate = date.getDate();
                listener.showPeriod(selectedDate, this.fieldReturnCalendar.getTime(), this.timeZone);
            }
        } else if (isWithinBookingWindow(i)) {
            listener = getListener();
            if (listener != null) {
                listener.showOutOfHours();
            }
        } else {
            listener = getListener();
            if (listener != null) {
                listener.showAdvanceDays(this.maxAdvanceDays);
            }
            this.firebaseAnalyticsManager.logEvent("booking_advance_surpass", (Bundle) null);
        }
    }

    /**
     * The year is set before the day of year so the day is applied in the tapped year; the
     * return's time of day is kept.
     */
    private final void selectReturnDate(CalendarDay date) {
        int i = date.getCalendar().get(Calendar.DAY_OF_YEAR);
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.setLoading(true);
        }
        this.fieldReturnCalendar.set(Calendar.YEAR, date.getCalendar().get(Calendar.YEAR));
        this.fieldReturnCalendar.set(Calendar.DAY_OF_YEAR, i);
        listener = getListener();
        if (listener != null) {
            listener.markDates(getDaysBetween(this.fieldDeliveryCalendar, this.fieldReturnCalendar));
        }
        listener = getListener();
        if (listener != null) {
            listener.showPeriod(this.fieldDeliveryCalendar.getTime(), date.getDate(), this.timeZone);
        }
    }

    /**
     * Edit-mode return move: like selectReturnDate, but it also schedules a refresh so the
     * calendar and the cleared price reflect the new return.
     */
    private final void selectReturnRange(CalendarDay date) {
        int i = date.getCalendar().get(Calendar.DAY_OF_YEAR);
        this.fieldReturnCalendar.set(Calendar.YEAR, date.getCalendar().get(Calendar.YEAR));
        this.fieldReturnCalendar.set(Calendar.DAY_OF_YEAR, i);
        Calendar calendar2 = this.fieldDeliveryCalendar;
        Calendar calendar = date.getCalendar();
        List<CalendarDay> daysBetween = getDaysBetween(calendar2, calendar);
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.markDates(daysBetween);
        }
        listener = getListener();
        if (listener != null) {
            listener.showPeriod(this.fieldDeliveryCalendar.getTime(), date.getDate(), this.timeZone);
        }
        scheduleRefresh();
    }

    /**
     * The view supplies a complete range: the first entry becomes the delivery and the last the
     * return. The list must not be empty, or get(0) throws.
     */
    public final void onDatesSelected(List<CalendarDay> dates) {
        Calendar first = dates.get(0).getCalendar();
        Calendar last = dates.get(dates.size() - 1).getCalendar();
        setFirstAvailableDay(first);
        if (this.rentalManager.getValidReservation() == null) {
            clearSelection();
        }
        // Both working calendars take the whole instants of those entries, so earlier times of day
        // are replaced.
        this.fieldDeliveryCalendar.setTime(first.getTime());
        this.fieldReturnCalendar.setTime(last.getTime());
        Date time = last.getTime();
        Date time2 = first.getTime();
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.showPeriod(time2, time, this.timeZone);
        }
        applySelectedDates(dates, first, last);
        listener = getListener();
        if (listener != null) {
            listener.notifyDatesChanged();
        }
        listener = getListener();
        if (listener != null) {
            listener.setClearEnabled(true);
        }
        listener = getListener();
        if (listener != null) {
            listener.setDeliveryEnabled(true);
        }
    }

    /**
     * Only hour and minute are copied, so the delivery day and seconds are kept; null for the
     * return side tells the view to update only the delivery time.
     */
    public final void setDeliveryTime(Calendar calendar) {
        this.fieldDeliveryCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        this.fieldDeliveryCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.showTimes(calendar.getTime(), null, this.timeZone);
        }
    }

    /**
     * In edit mode a new return time can change the extension, so the price is cleared and a
     * refresh scheduled.
     */
    public final void setReturnTime(Calendar calendar) {
        this.fieldReturnCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        this.fieldReturnCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.showTimes(null, calendar.getTime(), this.timeZone);
        }
        if (this.editing) {
            scheduleRefresh();
        }
    }

    /**
     * Restores the normal minimum date, resets both working dates to now, and clears
     * RentalManager's dates, so a later refreshCalendar finds no range to show.
     */
    public final void resetSelection() {
        DeliveryPickupView listener = getListener();
        if (listener != null) {
            listener.setMinDate(this.firstDayAvailable);
        }
        showDayRange(getTodayDayOfYear(), this.maxAdvanceDays);
        this.fieldDeliveryCalendar = createCalendar();
        this.fieldReturnCalendar = createCalendar();
        this.selectedDates = null;
        listener = getListener();
        if (listener != null) {
            listener.clearCalendar();
        }
        listener = getListener();
        if (listener != null) {
            listener.setReturnEnabled(false);
        }
        listener = getListener();
        if (listener != null) {
            listener.setClearEnabled(false);
        }
        listener = getListener();
        if (listener != null) {
            listener.setDeliveryEnabled(false);
        }
        this.rentalManager.withStartDate(null);
        this.rentalManager.withEndDate(null);
    }

    /**
     * Acts only in edit mode with a known surcharge: a return after the booked one shows the
     * charge with the new return's seconds truncated, and any other return shows the price as
     * unavailable.
     */
    public final void checkReturnExtension() {
        Double price = this.surcharge;
        if (price != null) {
            price.doubleValue();
            Double editingPrice = this.editing ? price : null;
            if (editingPrice != null) {
                double doubleValue = editingPrice.doubleValue();
                Date time = this.fieldReturnCalendar.getTime();
                if (time.after(this.oldReturnCalendar.getTime())) {
                    Calendar truncateSeconds = DateExtensionsKt.truncateSeconds(this.fieldReturnCalendar);
                    Date time2 = truncateSeconds.getTime();
                    DeliveryPickupView listener = getListener();
                    if (listener != null) {
                        listener.showExtraCharge(time2, doubleValue);
                    }
                } else {
                    DeliveryPickupView listener2 = getListener();
                    if (listener2 != null) {
                        listener2.showPriceUnavailable();
                    }
                }
            }
        }
    }

    /**
     * Shows a charge pushed in from elsewhere, only while editing and only when it is non-null;
     * the value is not stored in surcharge.
     */
    public final void onNewReturnDate(Date newReturn, Double newSurcharge) {
        if (this.editing && newSurcharge != null) {
            DeliveryPickupView listener = getListener();
            if (listener != null) {
                listener.showExtraCharge(newReturn, newSurcharge);
            }
        }
    }

    public final void onDetach() {
    }

    /**
     * Screen contract driven by this presenter; several calls pass null to mean "no value", as
     * noted on each.
     */
    public interface DeliveryPickupView extends NotificationBroadcaster.NotificationCallback {
        void showAdvanceDays(int days);

        void setTimeRange(int openHour, int openMinute, int closeHour, int closeMinute, int intervalMinutes, String timeZone);

        void showSelectedDate(CalendarDay day);

        void showPrice(Double price);

        /**
         * Receives the last selectable day, or null from clearSelection to remove that marker.
         */
        void showDay(Calendar calendar);

        void showDateRange(Calendar delivery, Calendar pickup);

        void showExtraCharge(Date date, double amount);

        /**
         * The return date is null while only a delivery day is chosen, from selectSingleDate.
         */
        void showPeriod(Date delivery, Date pickup, String timeZone);

        void showSelectedDates(List<CalendarDay> dates);

        void showInvalidHours(List<TimeRange> hours, String operation, Date date);

        void showMaxDays(int days);

        void showError(String message);

        void setMinDate(Calendar calendar);

        void setSelectedRange(Calendar start, Calendar end);

        /**
         * Exactly one of the two dates is non-null, naming which time was just changed.
         */
        void showTimes(Date delivery, Date pickup, String timeZone);

        void markDates(List<CalendarDay> dates);

        void setLoading(boolean loading);

        void showMessage(String message);

        /**
         * Null means the start day is not the first bookable day, so no same-day time floor
         * applies.
         */
        void setFirstAvailable(Calendar calendar);

        void setDeliveryEnabled(boolean enabled);

        /**
         * Null means any return time is allowed; otherwise no earlier return may be offered.
         */
        void setMinReturnDate(Calendar calendar);

        void setReturnEnabled(boolean enabled);

        void setClearEnabled(boolean enabled);

        void resetCalendar();

        void showProgress();

        void hideProgress();

        void goToNextStep();

        void closeScreen();

        void clearCalendar();

        void notifyDatesChanged();

        /**
         * Shown when a same-day return plus the lead time falls after closing, or when an
         * edit-mode return on today can't be accepted.
         */
        void showOutOfHours();

        void showPriceUnavailable();

        void showGenericError();
    }
}
