/*
 * Uploads the front and back images of a user as PNG bytes through UserInteractor, reading each
 * image from the ImageCache by name. One ByteArrayOutputStream is shared by both images, so the
 * front is encoded and sent before the buffer is cleared for the back.
 */
package com.renmefen.rental.domain.listing

import android.graphics.Bitmap
import com.renmefen.rental.data.cache.ImageCache
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject

class SaveUserImages @Inject
constructor(interactorExecutor: ThreadExecutor, mainThread: MainThread, reporter: ReportSink,
            logger: LogSink, private val userRepository: UserInteractor,
            private val licenseCache: ImageCache) : AsyncUseCase<Unit>(interactorExecutor,
                mainThread, reporter, logger) {

    @Throws(IOException::class)
    override fun compute(params: List<Any>) {
        saveImages(params)
    }

    private fun saveImages(params: List<Any>) {
        // Expects params as user id, front image name and back image name, all Strings, at indices
        // 0 to 2.
        val userId = params[0] as String
        val frontName = params[1] as String
        val backName = params[2] as String
        val byteArrayOutputStream = ByteArrayOutputStream()
        val front = licenseCache.getBitmap(frontName)
        // PNG is lossless, so Android ignores the quality value 100 here.
        front.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        // If this upload throws, the back image is never read or sent.
        userRepository.uploadFrontId(userId, byteArrayOutputStream.toByteArray())
        // Without reset the back upload would carry the front bytes followed by the back bytes.
        byteArrayOutputStream.reset()
        licenseCache.getBitmap(backName).compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        userRepository.uploadBackId(userId, byteArrayOutputStream.toByteArray())
        byteArrayOutputStream.flush()
        byteArrayOutputStream.close()
    }

}
