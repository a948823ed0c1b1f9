/*
 * Date helpers that turn dates into display text in a chosen time zone, count days between
 * instants and parse ISO-8601 strings into calendars. The formatting functions share file-level
 * SimpleDateFormat templates but always copy a template before setting its time zone, so the
 * shared instances are never changed. A null zone id falls back to DEFAULT_TIME_ZONE, and a null
 * date gives the NON_AVAILABLE_DATA_STRING placeholder. The abbreviated month used by the
 * day-and-month formatters comes from formatMonth, so every part of the result uses the same zone.
 */
@file:JvmName("DateExtensionsKt")

package com.renmefen.rental.presentation.util

import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Only the day of month is reset, so the time of day is kept; at 15:00 on the 10th of a 30-day
 * month the target is 15:00 on the 1st, and the result is 21 days.
 */
fun daysUntilNextMonth(): Int {
    val calendar = CalendarUtil.getCalendar(null, true)
    val date = calendar.time
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.add(Calendar.MONTH, 1)
    val firstDayOfNextMonth = calendar.time
    val difference = firstDayOfNextMonth.time - date.time
    // Integer division drops any partial day.
    return (difference / (1000 * 60 * 60 * 24)).toInt()
}

private var DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())

private val MONTH_FORMAT = SimpleDateFormat("MMMM", Locale.getDefault())
private val DAY_FORMAT = SimpleDateFormat("dd", Locale.getDefault())
private val DAY_MONTH_YEAR_FORMAT = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
private val WEEKDAY_FORMAT = SimpleDateFormat("EEEE", Locale.getDefault())
private val WEEKDAY_DAY_FORMAT = SimpleDateFormat("EEEE dd", Locale.getDefault())
private val HOUR_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())

private const val NON_AVAILABLE_DATA_STRING = "-- --"
private const val DEFAULT_TIME_ZONE = "Europe/Madrid"

fun Date.toISO8601(): String {
    // A new formatter is built on every call, so this uses the device time zone, and Z writes the
    // offset as, for example, "+0100".
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(this)
}

fun formatDayMonthYear(date: Date?, zoneId: String? = DEFAULT_TIME_ZONE): String {
    if (date == null) return NON_AVAILABLE_DATA_STRING

    // TimeZone.getTimeZone returns GMT for an id it does not recognise, not the default zone.
    val timeZone = TimeZone.getTimeZone(zoneId ?: DEFAULT_TIME_ZONE)
    return DAY_MONTH_YEAR_FORMAT
        .copy()
        .apply { this.timeZone = timeZone }
        .format(date)
}

fun formatDayAndMonth(date: Date?, zoneId: String?): String {
    if (date == null) return NON_AVAILABLE_DATA_STRING

    val timeZone = TimeZone.getTimeZone(zoneId ?: DEFAULT_TIME_ZONE)
    // The month name in the default locale is cut to three letters and capitalized, so "enero"
    // becomes "Ene".
    val month = formatMonth(date, zoneId).take(3).capitalize()
    val day = DAY_FORMAT
        .copy()
        .apply { this.timeZone = timeZone }
        .format(date)

    // For example "05 Ene".
    return "$day $month"
}

fun formatDayMonthAndHour(date: Date?, zoneId: String?): String {
    if (date == null) return NON_AVAILABLE_DATA_STRING

    val timeZone = TimeZone.getTimeZone(zoneId ?: DEFAULT_TIME_ZONE)
    val month = formatMonth(date, zoneId).take(3).capitalize()
    val day = DAY_FORMAT
        .copy()
        .apply { this.timeZone = timeZone }
        .format(date)
    val hour = HOUR_FORMAT
        .copy()
        .apply { this.timeZone = timeZone }
        .format(date)

    // For example "05 Ene, 14:30".
    return "$day $month, $hour"
}

fun formatWeekdayDateTime(date: Date?, zoneId: String? = DEFAULT_TIME_ZONE): String {
    if (date == null) return NON_AVAILABLE_DATA_STRING

    val timeZone = TimeZone.getTimeZone(zoneId ?: DEFAULT_TIME_ZONE)
    val month = formatMonth(date, zoneId).take(3).capitalize()
    val dayFormat = DAY_FORMAT
        .copy()
        .apply { this.timeZone = timeZone }
    val weekdayFormat = WEEKDAY_FORMAT
        .copy()
        .apply { this.timeZone = timeZone }
    val hourFormat = HOUR_FORMAT
        .copy()
        .apply { this.timeZone = timeZone }
    val day = dayFormat.format(date)
    val weekday = weekdayFormat.format(date).capitalize()
    val hour = hourFormat.format(date)

    // For example "Monday 05 Jan, 14:30"; the weekday and month names follow the default locale.
    return "$weekday $day $month, $hour"
}

fun formatHour(date: Date?, zoneId: String? = DEFAULT_TIME_ZONE): String {
    if (date == null) return NON_AVAILABLE_DATA_STRING

    val timeZone = TimeZone.getTimeZone(zoneId ?: DEFAULT_TIME_ZONE)
    return HOUR_FORMAT
        .copy()
        .apply { this.timeZone = timeZone }
        .format(date)
}

fun Date.dayAndNumberFormat(zoneId: String? = DEFAULT_TIME_ZONE): String {
    val timeZone = TimeZone.getTimeZone(zoneId ?: DEFAULT_TIME_ZONE)
    return WEEKDAY_DAY_FORMAT
        .copy()
        .apply { this.timeZone = timeZone }
        .format(this)
}

/**
 * The conversion truncates toward zero, so 36 hours give 1, and an end before the start gives a
 * negative count.
 */
fun daysBetween(startDate: Date, endDate: Date): Int {
    val diff = endDate.time - startDate.time
    return TimeUnit.MILLISECONDS.toDays(diff).toInt()
}

/**
 * Only seconds are zeroed and milliseconds are kept, so 10:15:42.123 becomes 10:15:00.123; the
 * input calendar is left untouched.
 */
fun truncateSeconds(date: Calendar): Calendar = (date.clone() as Calendar).apply {
    time = date.time
    set(Calendar.SECOND, 0)
}

fun formatMonth(date: Date, zoneId: String?): String {
    val timeZone = TimeZone.getTimeZone(zoneId ?: DEFAULT_TIME_ZONE)
    return MONTH_FORMAT
        .copy()
        .apply { this.timeZone = timeZone }
        .format(date)
}

fun parseCalendar(dateString: String, zoneId: String?): Calendar {
    val calendar = CalendarUtil.getCalendar(zoneId)
    try {
        // Parsing starts at index 0 of the string; if it fails, the error is logged and the
        // calendar keeps the time it had from CalendarUtil.
        val date = ISO8601Utils.parse(dateString, ParsePosition(0))
        calendar.time = date
    } catch (e: ParseException) {
        AppLog.error("DateExtensions", "Cannot parse date from string")
    }
    return calendar
}

/**
 * Returns an independent copy that can be changed without affecting the receiver.
 */
fun Calendar.copy(): Calendar = clone() as Calendar
