/*
 * Returns the PlaceSuggestion list that userRepository.getNotifications gives for a user id, with
 * an optional Boolean flag passed as its second argument.
 */
package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.domain.entity.PlaceSuggestion
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import javax.inject.Inject

class FetchVehicles @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val userRepository: UserInteractor
) : AsyncUseCase<List<PlaceSuggestion>>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<*>): List<PlaceSuggestion> {
        val userId = params[0] as String
        // The second parameter is optional: a missing, null or non-Boolean value becomes false, so
        // listOf("u1") calls getNotifications("u1", false).
        val force = params.getOrNull(1) as? Boolean ?: false
        return userRepository.getNotifications(userId, force)
    }
}
