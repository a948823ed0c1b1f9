/*
 * Holds a length of time as a Double amount, paired with a unit instance made by the given
 * factory, and compares, hashes and prints it. Comparison, equality and hashing all first convert
 * to seconds through convertToBase, so two durations in different units that convert to the same
 * number of seconds are equal and hash alike.
 */
package com.pelnemex.duration

import java.io.Serializable

class Duration<T : TimeUnit>(value: Number, factory: () -> T) : Serializable {
    val unit: T = factory()
    val amount: Double = value.toDouble()
    val roundedAmount: Long = Math.round(amount)

    companion object

    fun compareTo(other: Duration<out TimeUnit>) = convertToBase().amount.compareTo(other.convertToBase().amount)

    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is Duration<*>) false else this.compareTo(other) == 0
    }

    override fun hashCode(): Int = convertToBase().amount.hashCode()

    override fun toString(): String {
        val unitName = unit.javaClass.simpleName.lowercase()
        // Whole amounts drop their decimal part: an amount of 2.0 prints "2 seconds", 1.0 prints
        // "1 second" and 1.5 prints "1.5 seconds".
        val amountString = if (amount % 1 == 0.0) roundedAmount.toString() else amount.toString()
        return amountString + " " + if (amount == 1.0) unitName else "${unitName}s"
    }

    fun convertToBase(): Duration<Second> = Duration<Second>(amount * this.unit.conversionRate(Second::class.java.newInstance()), { Second::class.java.newInstance() })

    /** The same length of time counted in milliseconds. */
    val inMilliseconds: Duration<Millisecond>
        get() = Duration(amount * unit.conversionRate(Millisecond())) { Millisecond() }
}
