/*
 * Gets a token string by passing two strings, in order, to UserInteractor.verifySession; compute
 * is the AsyncUseCase hook and only delegates to the private helper.
 */
package com.renmefen.rental.domain.listing

import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class GetAccessToken @Inject
constructor(interactorExecutor: ThreadExecutor, mainThread: MainThread,
            reporter: ReportSink, logger: LogSink,
            private val userRepository: UserInteractor)
    : AsyncUseCase<String>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any>): String {
        return fetchToken(params)
    }

    private fun fetchToken(params: List<Any>): String {
        // Both entries must be Strings at indices 0 and 1 and are passed in that order; a missing
        // entry or wrong type throws before verifySession is called.
        return userRepository.verifySession(params[0] as String, params[1] as String)
    }

}
