package com.pelnemex.duration

import java.util.Calendar

operator fun Calendar.plus(other: Duration<out TimeUnit>): Calendar {
    val result = this.clone() as Calendar
    // The base unit is seconds, so this adds the whole second count, rounded, to the millisecond
    // field; 90 seconds adds 90 milliseconds.
    result.add(Calendar.MILLISECOND, other.convertToBase().roundedAmount.toInt())
    return result
}
