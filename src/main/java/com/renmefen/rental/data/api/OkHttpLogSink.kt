/*
 * Forwards OkHttp log lines to Timber at debug level under the OkHttp tag, dropping any line whose
 * UTF-8 form reaches 10000 bytes.
 */
package com.renmefen.rental.data.api

import timber.log.Timber
import okhttp3.logging.HttpLoggingInterceptor
import kotlin.text.Charsets

object OkHttpLogSink : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        val byteCount = message.toByteArray(charset = Charsets.UTF_8).size
        if (byteCount < 10000)
            Timber.tag("OkHttp").d(message)
    }
}
