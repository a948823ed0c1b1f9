/*
 * Fetches a Status for a user through UserInteractor.getUserStatus, with a Boolean flag passed
 * alongside the id. load packs its two arguments into the list layout that fetchUser unpacks, so
 * callers need not build params by hand.
 */
package com.renmefen.rental.domain.listing

import com.renmefen.rental.domain.entity.Status
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class GetUser @Inject
constructor(interactorExecutor: ThreadExecutor, mainThread: MainThread, reporter: ReportSink,
            logger: LogSink, private val userRepository: UserInteractor) : AsyncUseCase<Status>(interactorExecutor,
                mainThread, reporter, logger) {

    override fun compute(params: List<Any>): Status {
        return fetchUser(params)
    }

    private fun fetchUser(params: List<Any>): Status {
        return userRepository.getUserStatus(params[0] as String, params[1] as Boolean)
    }

    // The order in listOf must match the casts in fetchUser, with the id at index 0 and the
    // Boolean at index 1; swapping them would make both casts fail.
    fun load(userId: String, force: Boolean, callback: (AsyncUseCase<Status>) -> Unit) {
        runWithCallback(listOf(userId, force), callback)
    }

}
