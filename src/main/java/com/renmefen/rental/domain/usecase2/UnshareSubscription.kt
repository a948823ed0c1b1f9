/*
 * Calls payOrder for a subscription, then reloads the user's status so the rental manager's
 * reservation matches it. params hold userId, spId and customerId. invoke's cardId argument fills
 * the customerId slot, and invoke is not an operator.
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

class UnshareSubscription @Inject constructor(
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
        val customerId = params[2] as String

        // If payOrder throws, compute stops before the refresh, and the manager keeps its earlier
        // reservation.
        subscriptionRepository.payOrder(spId, customerId)

        // Refresh the subscription held by the rental manager
        with(userRepository.getUserStatus(userId, true)) {
            // Only the subscription is stored here. Unlike ShareSubscription, this use case never
            // calls setBranches, so the manager's invites stay as they were.
            rentalManager.setReservation(subscription)
        }

    }

    fun invoke(userId: String, subscriptionID: String, cardId: String, callback: (AsyncUseCase<Unit>) -> Unit) {
        runWithCallback(listOf(userId, subscriptionID, cardId), callback)
    }

}
