/*
 * Cancels a rental, then reloads the user's status and copies two parts of it into the shared
 * rental manager. Parameters are positional, with the token first and the rental ID second.
 */
package com.renmefen.rental.domain.detail

import com.renmefen.rental.domain.interactor.RentalInteractor
import com.renmefen.rental.domain.interactor.UserInteractor
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class CancelRentalUseCase @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val rentalRepository: RentalInteractor,
    private val userRepository: UserInteractor,
    private val rentalManager: RentalManager
) : AsyncUseCase<Unit>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any>) {
        val token = params[0] as String
        val rentalID = params[1] as String
        // Because the cancel runs first, the status below is requested only after it returns; if
        // it throws, the reload is skipped and the manager is left as it was.
        rentalRepository.cancelRental(rentalID)
        // Reload the user status and pass it on to the rental manager
        val userStatus = userRepository.getUserStatus(token, true)
        rentalManager.setConfirmed(userStatus.hasFeedbackService())
        rentalManager.setReservation(userStatus.subscription)
    }
}
