/*
 * Builds a subscription checkout by unpacking a positional parameter list and asking the rental
 * repository for its rental plans.
 */
package com.renmefen.rental.domain.detail

import com.renmefen.rental.domain.entity.SubscriptionCheckout
import com.renmefen.rental.domain.entity.UserAccount
import com.renmefen.rental.domain.interactor.RentalInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class CalculateSubscriptionCheckoutUseCase @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val rentalRepository: RentalInteractor
) : AsyncUseCase<SubscriptionCheckout>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any>): SubscriptionCheckout {
        // The product name is required, so a missing or null first element makes this non-null
        // cast throw.
        val productName = params.getOrNull(0) as String
        // Through the safe cast, an absent or non-Boolean flag becomes null, and so does a missing
        // or mistyped extras list below.
        val isPassenger = params.getOrNull(1) as? Boolean
        // Empty quote entries are dropped first, so ["A", "", "B"] reaches the repository as ["A",
        // "B"].
        val quotes = (params.getOrNull(2) as List<String>).filter { it.isNotEmpty() }
        val extras = params.getOrNull(3) as? List<UserAccount>
        return rentalRepository.getRentalPlans(productName, isPassenger, quotes, extras)
    }
}
