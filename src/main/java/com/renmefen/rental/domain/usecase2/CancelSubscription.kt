/*
 * Cancels a subscription contract, then returns the subscription taken from a user status fetched
 * afterwards, and stores it as the reservation in the rental manager. compute passes the raw
 * parameter list to removeSubscription, which reads the user id at index 0 and the subscription id
 * at index 1. cancelAsync builds that two-element list in the same order and hands it, with the
 * callback, to the inherited runWithCallback.
 */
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
        // A list shorter than two elements, or a non-String value at either index, throws here
        // before anything is cancelled.
        val userID = params[0] as String
        val subscriptionID = params[1] as String
        // The contract is cancelled before the status is fetched, so the fetched status comes
        // after the cancellation.
        subscriptionRepository.cancelContract(subscriptionID)

        val usertatus = userRepository.getUserStatus(userID, true)

        // The !! throws if the refreshed status has no subscription, so the use case fails instead
        // of returning null, and setReservation is not reached.
        val subscription = usertatus.subscription!!
        rentalManager.setReservation(subscription)
        return subscription
    }

    /**
     * Async cancellation of subscription status
     */
    fun cancelAsync(userId: String, subscriptionID: String, callback: (AsyncUseCase<Subscription>) -> Unit) {
        // The list order must match the indexes read in removeSubscription: user id, then
        // subscription id.
        runWithCallback(listOf(userId, subscriptionID), callback)
    }
}
