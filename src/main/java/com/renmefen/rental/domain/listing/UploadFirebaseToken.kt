/*
 * Sends a push token to the server for a given user by building a PushTokenPayload and calling
 * execute on the request that ApiService.updateUser returns, all within compute.
 */
package com.renmefen.rental.domain.listing

import com.renmefen.rental.data.api.request.PushTokenPayload
import com.renmefen.rental.data.api.services.ApiService
import com.renmefen.rental.domain.entity.UserAccount
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.presentation.util.AppLog
import com.renmefen.rental.reporting.ReportSink
import java.io.IOException
import javax.inject.Inject

class UploadFirebaseToken @Inject
constructor(interactorExecutor: ThreadExecutor, mainThread: MainThread, reporter: ReportSink,
            logger: LogSink, private val apiService: ApiService) : AsyncUseCase<Unit>(interactorExecutor, mainThread, reporter, logger) {

    @Throws(IOException::class)
    override fun compute(params: List<Any>) {
        uploadToken(params)
    }

    @Throws(IOException::class)
    private fun uploadToken(params: List<Any>) {
        // params must hold the token String at index 0 and the UserAccount at index 1; the token
        // needs at least four characters, since the log line takes its last four with substring
        // and throws otherwise.
        val token = params[0] as String
        val user = params[1] as UserAccount
        // Only the account id is taken from the user; the token itself travels in the payload.
        val id = user.id
        // Only the last four characters of the token are logged
        AppLog.debug("Firebase", "Uploading Token: ***" + token.substring(token.length - 4))
        apiService.updateUser(id, PushTokenPayload(token)).execute()
    }

}
