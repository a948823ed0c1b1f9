@file:JvmName("CalendarKt")

package com.pelnemex.duration

import java.util.Calendar

operator fun Calendar.plus(other: Duration<out TimeUnit>): Calendar {
    val result = this.clone() as Calendar
    // The duration is counted in milliseconds, rounded, and added to the calendar's time; 90
    // seconds adds 90000 milliseconds.
    result.timeInMillis += other.inMilliseconds.roundedAmount.toLong()
    return result
}
