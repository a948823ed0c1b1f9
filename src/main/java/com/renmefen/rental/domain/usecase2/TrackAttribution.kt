package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import javax.inject.Inject

/**
 * Sends install attribution with the user agent and device id fixed at construction.
 */
class TrackAttribution @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val userRepository: UserInteractor,
    private val userAgent: String,
    private val deviceId: String
) : AsyncUseCase<Unit>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<*>) {
        sendAttribution(params)
    }

    private fun sendAttribution(params: List<*>) {
        // The attribution string and the URL are the positional parameters; a missing or non-String value
        // throws here.
        val attribution = params[0] as String
        userRepository.trackInstall(attribution, userAgent, deviceId, params[1] as String)
    }

    /**
     * Async attribution tracking
     */
    fun sendAttributionAsync(attribution: String, url: String, callback: (AsyncUseCase<Unit>) -> Unit) {
        // Only the attribution and the URL travel as parameters; the user agent and device id come from the
        // fields.
        runWithCallback(listOf(attribution, url), callback)
    }
}
