/*
 * Cancels a rental extension by passing the rental ID, the only parameter, to the rental
 * repository, and returns nothing.
 */
package com.renmefen.rental.domain.detail

import com.renmefen.rental.domain.interactor.RentalInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class CancelExtensionUseCase @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val rentalRepository: RentalInteractor
) : AsyncUseCase<Unit>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any>) {
        // An empty parameter list throws an index exception here, and a non-String first element
        // fails the cast.
        val rentalID = params[0] as String
        rentalRepository.cancelRentalExtension(rentalID)
    }
}
