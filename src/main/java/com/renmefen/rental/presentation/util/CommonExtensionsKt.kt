/*
 * Small extension helpers for string conversion and validation, number formatting, view layout and
 * click handling, text listeners, resource lookup, JSON reads and list refills. Each helper stands
 * alone, and none of them shares state with another. Only the debounced click listener keeps
 * state, and that state belongs to the one listener it installs. The string helpers return the
 * receiver unchanged when there is nothing to change, and the nullable number helpers return an
 * empty string for null.
 */
@file:JvmName("CommonExtensionsKt")

package com.renmefen.rental.presentation.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.util.PatternsCompat
import com.pelnemex.duration.Duration
import com.pelnemex.duration.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

fun String.toCamelCase(): String {
    if(this.isEmpty()) return this
    // The text is lowercased and split on underscores, and trailing empty pieces are dropped; the
    // first word is kept as it is and each later word gets its first letter uppercased, so
    // "CAR_RENTAL_TYPE" becomes "carRentalType".
    val words = this.lowercase(Locale.getDefault()).split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val builder = StringBuilder()
    builder.append(words[0])
    var i = 1
    val wordsSize = words.size
    while (i < wordsSize) {
        builder.append(words[i].substring(0, 1).uppercase(Locale.getDefault()))
        builder.append(words[i].substring(1))
        i++
    }
    return builder.toString()

}

fun String.isValidEmail(): Boolean = PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()

fun String.isValidPhone(): Boolean = PhoneValidator.isValidPhone(this)

fun com.renmefen.rental.domain.entity.City?.isValidCity(): Boolean = this != null && !key.isNullOrEmpty()

/**
 * Replaces last occurrence of a [Char].
 *
 * @return Replaced string, or the original string if it doesn't contain [char].
 */
fun String.replaceLast(char: Char, replacement: CharSequence): String {
    val pos = lastIndexOf(char)
    // An index of -1 means the character is absent, so the receiver is returned;
    // "1.234.5".replaceLast('.', ",") gives "1.234,5".
    return pos.takeUnless { it == -1 }?.let { replaceRange(it, it + 1, replacement).toString() } ?: this
}

fun Double?.formatDecimal(): String =
    this?.let {
        // The pattern keeps at most two decimals and drops trailing zeros, so 3.0 gives "3" and
        // 2.456 gives "2.46"; the decimal separator follows the default locale.
        DecimalFormat("#.##").format(it)
    } ?: ""

fun Double?.formatSignedDecimal() =
    this?.let {
        // The positive subpattern adds an explicit plus sign, so 1.5 gives "+1.5" and -0.25 gives
        // "-0.25".
        DecimalFormat("+#.##;-#.##").format(it)
    } ?: ""

fun <T> wrap(present: Boolean, value: T): FallbackValue<T> = FallbackValue(present, value)

/**
 * This needs the parent's layout params to be LinearLayout.LayoutParams, or the cast throws;
 * assigning them back through the setter makes the view request a new layout with the new weight.
 */
fun ViewGroup.weight(weight: Float) {
    (this.layoutParams as LinearLayout.LayoutParams)
        .apply {
            this.weight = weight
        }.also {
            this.layoutParams = it
        }
}

@JvmOverloads
fun View.OnDebouncedClick(interval: Long = 300L, block: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // The time starts at 0 and belongs to this listener only, so the first click passes; with
        // an interval of 300, clicks at 1000 ms and 1200 ms run the block once.
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime >= interval) {
                block()
                // The time is taken after the block returns, so a slow block extends the ignored
                // window.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    })
}

fun EditText.onTextChange(
    beforeChange: ((String) -> Unit)? = null,
    afterChange: ((String) -> Unit)? = null,
    onChange: ((String) -> Unit)? = null
) {
    // Each call adds another watcher instead of replacing the last one, and callbacks left null
    // are skipped.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            beforeChange?.invoke(s.toString())
        }

        override fun afterTextChanged(s: Editable) {
            afterChange?.invoke(s.toString())
        }

        override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            onChange?.invoke(s.toString())
        }
    })
}

fun Boolean?.orFalse() = this ?: false

fun Context.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

/**
 * The non-null assertion throws if the resource cannot be resolved to a drawable.
 */
fun Context.getDrawableCompat(@DrawableRes drawableId: Int): Drawable = ContextCompat.getDrawable(this, drawableId)!!

inline fun whenSdkAtLeast(sdk: Int, block: () -> Unit) {
    if (Build.VERSION.SDK_INT >= sdk) block()
}

/**
 * A clone lets a caller change the time zone without touching the shared formatter it came from.
 */
fun SimpleDateFormat.copy() = this.clone() as SimpleDateFormat

fun Duration<out TimeUnit>.toMillis(): Long {
    return this.inMilliseconds.roundedAmount
}

/**
 * Returns null when the key is missing or its value cannot be read as the requested type, instead
 * of throwing.
 */
fun JSONObject.getStringSafely(key: String) = try{ getString(key) } catch (e: JSONException){ null }

fun JSONObject.getBooleanSafely(key: String) = try{ getBoolean(key) } catch (e: JSONException){ null }

/**
 * The receiver itself is cleared and refilled, and that same instance is returned.
 */
fun <T> MutableList<T>.reset(items: Collection<T>): List<T> {
    clear()
    addAll(items)
    return this
}

fun Any?.isNull() = this == null

fun Any?.isNotNull() = this != null
