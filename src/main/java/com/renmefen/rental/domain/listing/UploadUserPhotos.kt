/*
 * Uploads the front and back images for a user account through UserInteractor.uploadFaceScan,
 * tagging them "front" and "back". The cache keys come from RentalManager for the given
 * UserAccount, and each bitmap is read from ImageCache and encoded to PNG. upload is the entry
 * point that wraps the account into the params list for runWithCallback, and one shared byte
 * stream carries each image in turn.
 */
package com.renmefen.rental.domain.listing

import android.graphics.Bitmap
import com.renmefen.rental.data.cache.ImageCache
import com.renmefen.rental.domain.entity.UserAccount
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject

class UploadUserPhotos @Inject
constructor(interactorExecutor: ThreadExecutor, mainThread: MainThread, reporter: ReportSink,
            logger: LogSink, private val userRepository: UserInteractor,
            private val rentalManager: RentalManager, private val licenseCache: ImageCache) : AsyncUseCase<Unit>(interactorExecutor,
                mainThread, reporter, logger) {

    @Throws(IOException::class)
    override fun compute(params: List<Any>) {
        uploadPhotos(params)
    }

    fun upload(user: UserAccount, callback: (AsyncUseCase<Unit>) -> Unit) {
        // The single-element list matches what uploadPhotos reads at index 0; the callback's
        // parameter type is the use case itself.
        runWithCallback(listOf(user), callback)
    }

    private fun uploadPhotos(params: List<Any>) {
        val user = params[0] as UserAccount
        // Both keys are derived from the same account, so the front and back lookups stay paired
        // for one user.
        val frontName = rentalManager.getDniFrontKey(user)
        val backName = rentalManager.getDniBackKey(user)
        // use closes the stream when the block ends, including when a cache lookup, compress or
        // upload throws.
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            licenseCache.getBitmap(frontName).compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            userRepository.uploadFaceScan(user.id, "front",
                    byteArrayOutputStream.toByteArray())
            // Clears the front bytes so the back upload sends only the back image; if the front
            // upload throws, the back is never attempted.
            byteArrayOutputStream.reset()
            licenseCache.getBitmap(backName).compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            userRepository.uploadFaceScan(user.id, "back",
                    byteArrayOutputStream.toByteArray())
            byteArrayOutputStream.flush()
        }
    }

}
