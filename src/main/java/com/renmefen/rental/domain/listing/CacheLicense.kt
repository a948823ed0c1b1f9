/*
 * Stores a bitmap in the injected ImageCache under a string key, as an AsyncUseCase with no
 * result; compute only forwards the raw params list to the private helper that writes to the
 * cache.
 */
package com.renmefen.rental.domain.listing

import android.graphics.Bitmap
import com.renmefen.rental.data.cache.ImageCache
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class CacheLicense @Inject
constructor(interactorExecutor: ThreadExecutor, mainThread: MainThread,
            reporter: ReportSink, logger: LogSink,
            private val licenseCache: ImageCache)
    : AsyncUseCase<Unit>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any>) {
        cacheLicense(params)
    }

    private fun cacheLicense(params: List<Any>) {
        // params[0] must be the String key and params[1] the Bitmap; a shorter list or other types
        // throw before putBitmap runs.
        licenseCache.putBitmap(params[0] as String,
                params[1] as Bitmap)
    }

}
