package com.renmefen.rental.presentation.util

/**
 * A value that stands only when [present] is true; otherwise [orElse] gives the alternative.
 */
class FallbackValue<T>(private val present: Boolean, private val value: T) {

    /**
     * The value is returned whenever present is true, even if it is null.
     */
    fun orElse(other: T): T = if (present) value else other
}
