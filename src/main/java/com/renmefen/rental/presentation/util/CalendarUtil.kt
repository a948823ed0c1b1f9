package com.renmefen.rental.presentation.util

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Calendars for a time zone id. A null id, like the default, means the service's zone
 * (Europe/Madrid); an unknown id gives GMT.
 */
object CalendarUtil {

    private const val DEFAULT_TIME_ZONE = "Europe/Madrid"

    /**
     * The current moment in the zone; with [startOfDay], today's midnight in the zone instead.
     */
    @JvmOverloads
    fun getCalendar(zoneId: String? = DEFAULT_TIME_ZONE, startOfDay: Boolean = false): Calendar {
        // Java callers can still pass null explicitly, so null falls back here as well.
        // TimeZone.getTimeZone returns GMT for an id it does not know.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(zoneId ?: DEFAULT_TIME_ZONE), Locale.getDefault())
        if (startOfDay) {
            // The fields are set on the zoned calendar, so the result is midnight in that zone,
            // not in the device's zone.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }
        return calendar
    }

    /** The given moment on a calendar of the zone. */
    fun getCalendarAt(zoneId: String?, date: Date): Calendar = getCalendar(zoneId).apply { time = date }
}
