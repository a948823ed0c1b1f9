/*
 * Fetches a SpecificPlan for a spId through getSubscriptionDetails and delivers it through the
 * AsyncUseCase callback. invoke's planID travels as the only list element, and compute reads it as
 * spId.
 */
package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.domain.entity.SpecificPlan
import com.renmefen.rental.domain.interactor.SubscriptionInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import javax.inject.Inject

class GetSpecificPlan @Inject constructor(
        interactorExecutor: ThreadExecutor,
        mainThread: MainThread,
        reporter: ReportSink,
        logger: LogSink,
        private val subscriptionRepository: SubscriptionInteractor
) : AsyncUseCase<SpecificPlan>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any?>): SpecificPlan {

        val spId = params[0] as String

        // Whatever getSubscriptionDetails returns or throws becomes the result unchanged. Unlike
        // the subscription-changing use cases, this one updates no manager state.
        val response = subscriptionRepository.getSubscriptionDetails(spId)

        return  response
    }

    operator fun invoke(planID: String, callback: (AsyncUseCase<SpecificPlan>) -> Unit) {
        runWithCallback(listOf(planID), callback)
    }

}
