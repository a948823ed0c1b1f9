/*
 * Creates a rental from fourteen positional parameters and returns its order ID, sending a
 * purchase analytics event along the way. The rental repository receives every parameter, in a
 * different order from the list. Afterwards, the odometer and vehicle type held by the rental
 * manager supply the pricing and vehicle details for tracking, and tracking runs only when both
 * are present.
 */
package com.renmefen.rental.domain.detail

import com.renmefen.rental.AnalyticsTracker
import com.renmefen.rental.domain.entity.PlaceSuggestion2
import com.renmefen.rental.domain.interactor.RentalInteractor
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import java.util.Date
import javax.inject.Inject

class ConfigGateway @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val rentalRepository: RentalInteractor,
    private val rentalManager: RentalManager,
    private val firebaseAnalyticsManager: AnalyticsTracker
) : AsyncUseCase<String>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<Any>): String {
        // Indices 0 to 13 must match the order in which the caller builds the list. Nullable
        // entries use plain casts, so they accept null but still throw on a wrong type.
        val token = params[0] as String
        val productName = params[1] as String
        val deal = params[2] as String?
        val isPassenger = params[3] as String
        val pickUpTime = params[4] as Date
        val deliveryTime = params[5] as Date
        val quotes = params[6] as List<String>?
        val extras = params[7] as String?
        val geoStart = params[8] as PlaceSuggestion2
        val geoEnd = params[9] as PlaceSuggestion2
        val includeStart = params[10] as String?
        val isDebug = params[11] as Boolean
        val customerRequest = params[12] as String?
        val transactionID = params[13] as String?
        val onlyIdRental = rentalRepository.createRental(token, productName, deal, isPassenger, pickUpTime, deliveryTime, quotes, isDebug, extras, geoStart, geoEnd, includeStart, customerRequest, transactionID)
        // Send tracking
        val costCenter = rentalManager.getOdometer()
        if (costCenter != null) {
            val vehicle = rentalManager.getVehicleType()
            // A null weekly rate or price becomes 0.0, so a cost center with only a daily rate set
            // reports 0.0 for both. The other rates and the discount pass through unchanged.
            if (vehicle != null) firebaseAnalyticsManager.trackPurchase(productName, vehicle.brand, vehicle.model, onlyIdRental.orderId, costCenter.weeklyRate?.toDouble() ?: 0.0, costCenter.dailyRate, costCenter.price?.toDouble() ?: 0.0, costCenter.yearlyRate, costCenter.monthlyRate, null, costCenter.discount, null)
        }
        return onlyIdRental.orderId
    }
}
