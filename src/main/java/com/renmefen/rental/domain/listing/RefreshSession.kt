/*
 * Logs in with two strings through UserInteractor.login and, once that returns, clears the promo
 * code held by BranchManager before handing back the login result string.
 */
package com.renmefen.rental.domain.listing

import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.manager.BranchManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class RefreshSession @Inject
constructor(interactorExecutor: ThreadExecutor, mainThread: MainThread, reporter: ReportSink,
            logger: LogSink, private val userRepository: UserInteractor,
            private val branchManager: BranchManager) : AsyncUseCase<String>(interactorExecutor,
        mainThread, reporter, logger) {

    override fun compute(params: List<Any>): String {
        return fetchSession(params)
    }

    private fun fetchSession(params: List<Any>): String {
        // params[0] and params[1] must both be Strings and are passed to login in that order.
        val login = userRepository.login(params[0] as String, params[1] as String)
        // Runs only after login returns; if login throws, the promo code is left as it was.
        branchManager.setPromoCode(null)
        return login
    }

}
