package com.renmefen.rental.presentation.ui.module.subscription

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import com.renmefen.rental.presentation.util.formatDecimal
import com.renmefen.rental.presentation.util.formatSignedDecimal

/**
 * View lookups and visibility helpers that SubscriptionCheckoutActivity calls unqualified, plus the
 * function forms of the decimal formatters it calls with the value as an argument.
 */
internal fun <T : View> Activity.find(@IdRes id: Int): T = findViewById(id)

/**
 * Searches only this view and its children. T is not checked here, so a wrong type fails with a
 * cast error where the result is used.
 */
internal fun <T : View> View.find(@IdRes id: Int): T = findViewById(id)

internal fun View.show() {
    visibility = View.VISIBLE
}

internal fun View.hide() {
    // GONE also frees the view's space in the layout, unlike INVISIBLE.
    visibility = View.GONE
}

/**
 * A null value is passed straight on to the extension, which decides what null prints as.
 */
internal fun formatDecimal(value: Double?): String = value.formatDecimal()

internal fun formatSignedDecimal(value: Double?): String = value.formatSignedDecimal()
