package com.renmefen.rental.presentation.util

import com.crashlytics.android.Crashlytics

/**
 * Reports a handled error as a non-fatal crash report. The report carries one stack frame made
 * from the originator and function names, so reports group by where they were raised.
 */
object ErrorReporter {

    @JvmStatic
    fun reportException(originator: String, message: String, function: String, throwableMessage: String) {
        val exception = Exception("$message: $throwableMessage")
        // This replaces the real trace so reports from one originator and function share a single
        // frame. A negative line number means unknown.
        exception.stackTrace = arrayOf(StackTraceElement(originator, function, null, -1))
        AppLog.error(originator, "$function: $message")
        Crashlytics.logException(exception)
    }
}
