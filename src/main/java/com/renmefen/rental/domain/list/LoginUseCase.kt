/*
 * Runs a promotion lookup for a user id and code through the AsyncUseCase base. The base receives
 * a positional argument list and calls compute to produce a Quote, and the callback reaches that
 * result through the use case object it is given.
 */
package com.renmefen.rental.domain.list

import com.renmefen.rental.domain.entity.Quote
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class LoginUseCase @Inject constructor(
        interactorExecutor: ThreadExecutor, mainThread: MainThread, reporter: ReportSink, logger: LogSink,
        private val userRepository: UserInteractor)
    : AsyncUseCase<Quote>(interactorExecutor, mainThread, reporter, logger) {

    /**
     * Indexes 0 and 1 must be Strings in the order login packs them; a shorter list or other types
     * throw here.
     */
    override fun compute(params: List<*>): Quote {
        val userId = params[0] as String
        val code = params[1] as String
        return userRepository.getPromotion(userId, code)
    }

    fun login(userId: String, code: String, callback: (AsyncUseCase<Quote>) -> Unit) {
        runWithCallback(listOf(userId, code), callback)
    }
}
