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
 * Reactivates a subscription contract and returns the subscription from the freshly fetched user
 * status.
 */
class ReactivateSubscription @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val userRepository: UserInteractor,
    private val subscriptionRepository: SubscriptionInteractor,
    private val rentalManager: RentalManager
) : AsyncUseCase<Subscription>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<*>): Subscription {
        return reactivateSubscription(params)
    }

    private fun reactivateSubscription(params: List<*>): Subscription {
        val userID = params[0] as String
        val subscriptionID = params[1] as String
        // The contract is reactivated before the status is fetched, so the forced status fetch
        // reflects the reactivation.
        subscriptionRepository.reactivateContract(subscriptionID)

        val usertatus = userRepository.getUserStatus(userID, true)

        // Throws if the refreshed status has no subscription; the error then goes through the use
        // case's failure path.
        val subscription = usertatus.subscription!!
        rentalManager.setReservation(subscription)
        return subscription
    }

    /**
     * Async reactivation of subscription status
     */
    fun reactivateAsync(userId: String, subscriptionID: String, callback: (AsyncUseCase<Subscription>) -> Unit) {
        // The order of this list must match the indexes read in reactivateSubscription.
        runWithCallback(listOf(userId, subscriptionID), callback)
    }
}
