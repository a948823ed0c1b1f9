package com.pelnemex.extensions

import com.pelnemex.duration.Duration
import com.pelnemex.duration.Hour

/** `15.minutes` in Kotlin, `DurationKt.minutes(15)` in Java. */
val Number.minutes: Duration<TimeUnitKind>
    @JvmName("minutes") get() = Duration(this) { TimeUnitKind() }

/** `9.hours` in Kotlin, `DurationKt.hours(9)` in Java. */
val Number.hours: Duration<Hour>
    /**
     * Each read builds a new Hour; 2.hours spans 2 × 3_600_000 = 7_200_000 ms.
     */
    @JvmName("hours") get() = Duration(this) { Hour() }
