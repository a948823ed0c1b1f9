/*
 * Fetches one subscription plan by its id through the subscription interactor and delivers it
 * through the AsyncUseCase callback. invoke wraps the id in a one-element list, and compute reads
 * it back from slot 0.
 */
package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.domain.entity.SubscriptionPlan
import com.renmefen.rental.domain.interactor.SubscriptionInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import javax.inject.Inject

class GetPlanDetails @Inject constructor(
        interactorExecutor: ThreadExecutor,
        mainThread: MainThread,
        reporter: ReportSink,
        logger: LogSink,
        private val subscriptionRepository: SubscriptionInteractor
) : AsyncUseCase<SubscriptionPlan>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any?>): SubscriptionPlan {

        // A null or non-string id throws here, so no plan is fetched.
        val planId = params[0] as String
		
		return subscriptionRepository.getSubscription(planId)
    }

    operator fun invoke(planID: String, callback: (AsyncUseCase<SubscriptionPlan>) -> Unit) {
        runWithCallback(listOf(planID), callback)
    }

}
