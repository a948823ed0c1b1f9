package com.pelnemex.duration

import java.io.Serializable

/**
 * A unit of time, known by how many milliseconds one of it lasts. Units are created with no
 * arguments (Duration.convertToBase builds them by reflection).
 */
abstract class TimeUnit(val millisecondFactor: Double) : Serializable {

    /** How many [other] units one of this unit makes, e.g. a minute against a second gives 60. */
    fun conversionRate(other: TimeUnit): Double = millisecondFactor / other.millisecondFactor
}

/**
 * The base unit: its factor is 1, so conversionRate(Millisecond()) on any unit gives that unit's
 * length in milliseconds.
 */
class Millisecond : TimeUnit(1.0)

/**
 * Its factor is 1000 ms, so Second().conversionRate(Millisecond()) is 1000.0 and
 * Millisecond().conversionRate(Second()) is 0.001.
 */
class Second : TimeUnit(1000.0)

/**
 * Its factor is 60 × 60 × 1000 = 3_600_000 ms, so against Second this gives 3600.0.
 */
class Hour : TimeUnit(3_600_000.0)
