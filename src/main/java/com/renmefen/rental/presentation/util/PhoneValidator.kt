package com.renmefen.rental.presentation.util

import android.util.Patterns

/**
 * Phone number check: digits with the usual separators and an optional leading "+", between 7
 * and 15 digits long (the longest international number).
 */
object PhoneValidator {

    @JvmStatic
    fun isValidPhone(phone: String): Boolean {
        val digits = phone.count { it.isDigit() }
        // Separators and "+" are not counted, so "+34 600 11 22 33" has 11 digits.
        return Patterns.PHONE.matcher(phone).matches() && digits in 7..15
    }
}
