/*
 * Loads a subscription's status by spId and reports it through the callback. On any failure it
 * first tries to refresh the rental manager's reservation from the user's status, then reports the
 * original exception. params must hold userId and then spId, both as strings.
 */
package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.domain.entity.SubscriptionDetails
import com.renmefen.rental.domain.interactor.SubscriptionInteractor
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.UseCase
import com.renmefen.rental.presentation.util.AppLog
import javax.inject.Inject

class GetMySubscriptionDetails @Inject constructor(
		interactorExecutor: ThreadExecutor,
		mainThread: MainThread,
		reporter: ReportSink,
		logger: LogSink,
		private val userRepository: UserInteractor,
		private val subscriptionRepository: SubscriptionInteractor,
		private val rentalManager: RentalManager
) : UseCase<SubscriptionDetails>(interactorExecutor, mainThread, reporter, logger) {
	
	override fun doInBackground(callback: Callback2<SubscriptionDetails>, vararg params: Any?) {
		val userId = params[0] as String
		val spId = params[1] as String
		
		try {
			// notifySuccess sits inside the try, so an exception it throws also takes the error
			// path below.
			val response = subscriptionRepository.getSubscriptionStatus(spId)
			// Notify the UI Layer with the response 'CALLBACK'
			notifySuccess(response, callback)
		} catch (e: Exception) {
			try {
				// Refresh the subscription held by the rental manager
				with(userRepository.getUserStatus(userId, false)) {
					rentalManager.setReservation(subscription)
				}
				// Notify the UI Layer with the error
				notifyError(e, callback)
				AppLog.error("GetMySubscriptionDetails", e.message)
			} catch (e1: Exception) {
				// Notify the UI Layer with the error
				notifyError(e, callback)
				AppLog.error("GetMySubscriptionDetails", e.message)
			}
		}
		
	}
	
}
