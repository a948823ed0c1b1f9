/*
 * Gets a new token string by passing two strings, in order, to UserInteractor.refreshSession;
 * compute is the AsyncUseCase hook and only delegates to the private helper.
 */
package com.renmefen.rental.domain.listing

import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class GetRefreshToken @Inject
constructor(interactorExecutor: ThreadExecutor, mainThread: MainThread,
            reporter: ReportSink, logger: LogSink,
            private val userRepository: UserInteractor)
    : AsyncUseCase<String>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any>): String {
        return fetchRefreshToken(params)
    }

    private fun fetchRefreshToken(params: List<Any>): String {
        // params[0] and params[1] must both be Strings and keep their order; a shorter list or a
        // wrong type throws before refreshSession is called.
        return userRepository.refreshSession(params[0] as String, params[1] as String)
    }

}
