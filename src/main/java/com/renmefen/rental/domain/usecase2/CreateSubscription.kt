/*
 * Creates a subscription, then refreshes the user status and returns the pending service whose id
 * equals the id that createSubscription returned, or null if none matches. Between those steps it
 * records an analytics purchase when both a subscription and checkout data are present. It also
 * stores the subscription, which may be null, as the reservation in the rental manager and clears
 * the manager's users and pickup location. createSubscriptionAsync packs its arguments into a
 * seven-element list that compute reads back by index, so the two must keep the same positions.
 */
package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.AnalyticsTracker
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.domain.entity.City
import com.renmefen.rental.domain.entity.ServiceRecord
import com.renmefen.rental.domain.entity.PlanAddon
import com.renmefen.rental.domain.entity.SpecificPlan
import com.renmefen.rental.domain.entity.SubscriptionCheckout
import com.renmefen.rental.domain.entity.UserAccount
import com.renmefen.rental.domain.interactor.SubscriptionInteractor
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import javax.inject.Inject

class CreateSubscription @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val userRepository: UserInteractor,
    private val subscriptionRepository: SubscriptionInteractor,
    private val rentalManager: RentalManager,
    private val analyticsManager: AnalyticsTracker
) : AsyncUseCase<ServiceRecord?>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<*>): ServiceRecord? {
        return createSubscription(params)
    }

    private fun createSubscription(params: List<*>): ServiceRecord? {
        val userID = params[0] as String
        val subscriptionPlan = params[1] as SpecificPlan
        val cardID = params[2] as String
        // This generic cast is unchecked, so element types are not verified here; a wrong element
        // type only fails later, when an element is used.
        val addons = params[3] as List<PlanAddon>
        val sharedUsers = params[4] as List<UserAccount>
        // The safe casts turn a null or wrong-typed value at index 5 or 6 into null instead of
        // throwing.
        val subscriptionCheckout = params[5] as? SubscriptionCheckout
        val rentalCity = params[6] as? City

        // Only non-empty addon ids are sent; for example, addons with ids "a", "" and "b" give
        // ["a", "b"].
        val addonList = addons.map { it.addonId }.filter { it.isNotEmpty() }

        val subscriptionID = subscriptionRepository.createSubscription(
            userID,
            subscriptionPlan.planId,
            cardID,
            addonList,
            rentalCity,
            sharedUsers
        )

        // The status is fetched after creation so that its subscription and pending services
        // include the new one.
        val usertatus = userRepository.getUserStatus(userID, true)
        val subscription = usertatus.subscription
        // Tracking is skipped when the refreshed status has no subscription, but setReservation
        // below still runs with null.
        if (subscription != null) {
            trackSubscriptionPurchase(subscriptionPlan, subscription.subscriptionId, addons, subscriptionCheckout)
        }
        rentalManager.setReservation(subscription)

        // The manager's users and pickup location are reset only after creation and the status
        // fetch have succeeded, because an earlier exception skips these lines.
        rentalManager.getUsers().clear()
        rentalManager.setPickupLocation(null)

        //update the pendingService and get the one acquired
        return usertatus.pendingServices.find { it.id == subscriptionID }
    }

    /**
     * Async creation of subscription
     */
    fun createSubscriptionAsync(userID: String,
                                plan: SpecificPlan,
                                cardID: String,
                                addons: List<PlanAddon>,
                                rentalCity: City?,
                                sharedUsers: List<UserAccount>,
                                subscriptionCheckout: SubscriptionCheckout?,
                                callback: (AsyncUseCase<ServiceRecord?>) -> Unit) {
        // The list order (sharedUsers, then checkout, then city) differs from this method's
        // parameter order and must match indexes 4, 5 and 6 in createSubscription.
        runWithCallback(listOf(userID, plan, cardID, addons, sharedUsers, subscriptionCheckout,rentalCity), callback)
    }

    private fun trackSubscriptionPurchase(
        subscriptionPlan: SpecificPlan,
        subscriptionID: String,
        addons: List<PlanAddon>,
        subscriptionCheckout: SubscriptionCheckout?
    ) {
        // Nothing is tracked when no checkout is given; the total, remove-excess price and
        // discount come from the checkout.
        subscriptionCheckout?.let {
            val id = subscriptionPlan.planId
            val vehicle = subscriptionPlan.mainVehicle
            val typeId = subscriptionPlan.category
            val price = subscriptionPlan.price
            val total = it.total
            // The price comes from the first addon whose type is "DELIVERIES", or is null if there
            // is none. The inner it refers to the addon, not the checkout.
            val delivery = addons.find { it.addonType == "DELIVERIES" }?.price
            val removeExcess = it.removeExcessPrice
            val removeCommitment = addons.find { it.addonType == "COMMITMENT" }?.price
            val discount = it.discount

            // The sixth argument is always passed as null.
            analyticsManager.trackPurchase(
                id,
                vehicle,
                typeId,
                subscriptionID,
                price,
                null,
                total,
                delivery,
                removeExcess,
                removeCommitment,
                discount,
                subscriptionPlan.subscriptionType
            )
        }
    }
}
