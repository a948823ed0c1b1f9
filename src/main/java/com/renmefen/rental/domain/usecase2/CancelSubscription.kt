package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.domain.entity.Subscription
import com.renmefen.rental.domain.interactor.SubscriptionInteractor
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import javax.inject.Inject

/**
 * Terminates a subscription contract and returns the subscription from the freshly fetched user
 * status.
 */
class CancelSubscription @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val userRepository: UserInteractor,
    private val subscriptionRepository: SubscriptionInteractor,
    private val rentalManager: RentalManager
) : AsyncUseCase<Subscription>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<*>): Subscription {
        return removeSubscription(params)
    }

    private fun removeSubscription(params: List<*>): Subscription {
        val userID = params[0] as String
        val subscriptionID = params[1] as String
        // The contract is ended before the status is fetched, so the forced status fetch reflects
        // the termination.
        subscriptionRepository.terminateContract(subscriptionID)

        val usertatus = userRepository.getUserStatus(userID, true)

        // Throws if the refreshed status has no subscription; the error then goes through the use
        // case's failure path.
        val subscription = usertatus.subscription!!
        rentalManager.setReservation(subscription)
        return subscription
    }

    /**
     * Async cancellation de subscription status
     */
    fun cancelAsync(userId: String, subscriptionID: String, callback: (AsyncUseCase<Subscription>) -> Unit) {
        // The order of this list must match the indexes read in removeSubscription.
        runWithCallback(listOf(userId, subscriptionID), callback)
    }
}
