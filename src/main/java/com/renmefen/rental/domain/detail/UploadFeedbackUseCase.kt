/*
 * Lists rentals for a service-record status through the rental repository, with paging values and
 * a forced-download flag. The changeStatus entry point packs its arguments into the list that
 * compute unpacks by index, so both must keep the same order.
 */
package com.renmefen.rental.domain.detail

import com.renmefen.rental.domain.entity.RentalOrderDraft
import com.renmefen.rental.domain.entity.ServiceRecord
import com.renmefen.rental.domain.interactor.RentalInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

class UploadFeedbackUseCase @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val rentalRepository: RentalInteractor
) : AsyncUseCase<RentalOrderDraft>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any>): RentalOrderDraft {
        val forceListDownload = params[0] as Boolean
        val offset = params[1] as Int?
        val size = params[2] as? String
        val status = params[3] as ServiceRecord
        return rentalRepository.listRentals(status, forceListDownload, offset, size)
    }

    /**
     * Places forceListDownload, offset, size and status at indices 0 to 3, exactly as compute
     * reads them. Status goes last here but first in the repository call.
     */
    fun changeStatus(status: ServiceRecord, forceListDownload: Boolean, offset: Int?, size: String?, callback: ((AsyncUseCase<RentalOrderDraft>) -> Unit)) = runWithCallback(listOf(forceListDownload, offset, size, status), callback)
}
