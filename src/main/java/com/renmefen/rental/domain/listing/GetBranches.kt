/*
 * Fetches a list of Booking for one string argument through UserInteractor.getUserAddresses, as an
 * AsyncUseCase whose compute hook delegates to a private helper.
 */
package com.renmefen.rental.domain.listing

import com.renmefen.rental.domain.entity.Booking
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class GetBranches @Inject
constructor(interactorExecutor: ThreadExecutor, mainThread: MainThread, reporter: ReportSink,
            logger: LogSink, private val userRepository: UserInteractor) : AsyncUseCase<List<Booking>>(interactorExecutor,
                mainThread, reporter, logger) {

    override fun compute(params: List<Any>): List<Booking> {
        return fetchBranches(params)
    }

    private fun fetchBranches(params: List<Any>): List<Booking> {
        // The list from getUserAddresses is returned as given, with no filtering here; only
        // params[0] is used and must be a String, so an empty params list throws.
        return userRepository.getUserAddresses(params[0] as String)
    }

}
