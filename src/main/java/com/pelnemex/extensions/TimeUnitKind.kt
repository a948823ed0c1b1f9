package com.pelnemex.extensions

import com.pelnemex.duration.TimeUnit

/** The minute: the unit of the durations that [minutes] makes. */
class TimeUnitKind : TimeUnit(60_000.0)
