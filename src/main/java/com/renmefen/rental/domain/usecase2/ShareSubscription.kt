/*
 * Links a subscription to another user, then reloads the acting user's status into the rental
 * manager. params hold userId, spId and linkedUserId in that order. invoke is not an operator, so
 * callers must name it explicitly.
 */
package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.domain.interactor.SubscriptionInteractor
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import javax.inject.Inject

class ShareSubscription @Inject constructor(
        interactorExecutor: ThreadExecutor,
        mainThread: MainThread,
        reporter: ReportSink,
        logger: LogSink,
        private val userRepository: UserInteractor,
        private val subscriptionRepository: SubscriptionInteractor,
        private val rentalManager: RentalManager
) : AsyncUseCase<Unit>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any?>) {
        val userId = params[0] as String
        val spId = params[1] as String
        val linkedUserId = params[2] as String

        // The link call runs first, so a failure here throws before the manager is touched, and
        // the status read below happens after the link.
        subscriptionRepository.linkSubscription(spId, linkedUserId)
        with(userRepository.getUserStatus(userId, true)) {
            // The invites and the subscription both come from the same status object, so the
            // manager's two values stem from one read.
            rentalManager.setBranches(subscriptionInvites)
            rentalManager.setReservation(subscription)
        }
    }

    fun invoke(userId: String, subscriptionId: String, sharedUserId: String, callback: (AsyncUseCase<Unit>) -> Unit) {
        runWithCallback(listOf(userId, subscriptionId, sharedUserId), callback)
    }

}
