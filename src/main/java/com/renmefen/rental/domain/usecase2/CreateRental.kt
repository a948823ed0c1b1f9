/*
 * Fetches a rental quote and hands it to the rental manager before returning it. invoke packs its
 * arguments into a positional list for runWithCallback, and compute unpacks that list by index.
 * Both methods must therefore keep the same ten-slot order.
 */
package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.domain.entity.RentalPlan
import com.renmefen.rental.domain.interactor.RentalInteractor
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import java.util.Date
import javax.inject.Inject

class CreateRental @Inject constructor(
        interactorExecutor: ThreadExecutor,
        mainThread: MainThread,
        reporter: ReportSink,
        logger: LogSink,
        private val rentalRepository: RentalInteractor,
        private val rentalManager: RentalManager

) : AsyncUseCase<RentalPlan>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any?>): RentalPlan {

        // Required slots use as, here and at 28, 29 and 32, so a null or wrongly typed value
        // throws and no quote is fetched. Optional slots use as? and become null instead.
        val vehicleType = params[0] as String
        val zone = params[1] as String
        val pickUpTs = params[2] as Date
        val pickUpLoc = params[3] as? String
        val pickUpPlaceId = params[4] as? Array<Double>
        val returnTs = params[5] as Date
        val returnLoc = params[6] as? String
        val returnPlaceId = params[7] as? Array<Double>
        val modifiers = params[8] as? List<String>
        val rentalNotes = params[9] as? String

        val response = rentalRepository.getRentalQuote(vehicleType, zone, pickUpTs, pickUpLoc, pickUpPlaceId, returnTs, returnLoc, returnPlaceId, modifiers, rentalNotes)

        // The quote goes to setOdometer before compute returns it, so the manager already holds it
        // when the result is produced.
        rentalManager.setOdometer(response)

        return response
    }

    operator fun invoke(
            vehicleTypeId: String,
            zoneId: String,
            deliveryDate: Date,
            pickUpLoc: String? = null,
            pickUpPlaceId: Array<Double>? = null,
            returnDate: Date,
            returnLoc: String? = null,
            returnPlaceId: Array<Double>? = null,
            modifiers: List<String>? = listOf(),
            rentalNotes: String? = null,
            callback: (AsyncUseCase<RentalPlan>) -> Unit
    ) {
        // Slot 2 carries deliveryDate, which compute reads as pickUpTs. modifiers defaults to an
        // empty list rather than null.
        runWithCallback(listOf(vehicleTypeId, zoneId, deliveryDate, pickUpLoc, pickUpPlaceId, returnDate, returnLoc, returnPlaceId, modifiers, rentalNotes), callback)
    }

}
