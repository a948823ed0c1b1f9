/*
 * Looks up a FeatureFlag for one string argument through UserInteractor.getUserProfile, as an
 * AsyncUseCase whose compute hook delegates to a private helper.
 */
package com.renmefen.rental.domain.listing

import com.renmefen.rental.domain.entity.FeatureFlag
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class GetBranch @Inject
constructor(interactorExecutor: ThreadExecutor, mainThread: MainThread, reporter: ReportSink,
            logger: LogSink, private val userRepository: UserInteractor) : AsyncUseCase<FeatureFlag>(interactorExecutor,
                mainThread, reporter, logger) {

    override fun compute(params: List<Any>): FeatureFlag {
        return fetchBranch(params)
    }

    private fun fetchBranch(params: List<Any>): FeatureFlag {
        // Only params[0] is read and must be a String; extra entries are ignored, and an empty
        // list throws IndexOutOfBoundsException before the repository is reached.
        return userRepository.getUserProfile(params[0] as String)
    }

}
