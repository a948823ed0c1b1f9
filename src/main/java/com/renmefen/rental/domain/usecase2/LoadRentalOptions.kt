/*
 * Gathers rental options for a city into a three-element list: the filtered vehicle types, a
 * VehicleRates instance and the subscriptions. Callers must read these by position.
 */
package com.renmefen.rental.domain.usecase2

import com.renmefen.rental.AnalyticsTracker
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.reporting.ReportSink
import com.renmefen.rental.data.RemoteConfig
import com.renmefen.rental.domain.entity.Vehicle
import com.renmefen.rental.domain.entity.VehicleRates
import com.renmefen.rental.domain.interactor.SubscriptionInteractor
import com.renmefen.rental.domain.interactor.VehicleTypeInteractor
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.presentation.util.PreferencesManager
import com.renmefen.rental.presentation.util.isNull
import javax.inject.Inject

class LoadRentalOptions @Inject constructor(
    interactorExecutor: ThreadExecutor,
    mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val rentalManager: RentalManager,
    private val remoteConfigManager: RemoteConfig,
    private val subscriptionRepository: SubscriptionInteractor,
    private val vehicleTypeRepository: VehicleTypeInteractor,
    private val preferencesUtils: PreferencesManager,
    private val firebaseAnalyticsManager: AnalyticsTracker
) : AsyncUseCase<List<Any?>>(interactorExecutor, mainThread, reporter, logger) {

    override fun compute(params: List<*>): List<Any?> {
        // A null city id is allowed and is passed on to getSubscriptions unchanged.
        val cityId = params[0] as String?
        val forceRefresh = params[1] as Boolean

        val vehicle = rentalManager.getVehicle()
        val startDate = rentalManager.getStartDate()
        val endDate = rentalManager.getEndDate()
        // When the remote flag "showRentals" is false, no vehicle types are requested, and the
        // filter below returns an empty list.
        val vehicleTypes = if (remoteConfigManager.getBoolean("showRentals"))
            vehicleTypeRepository.getVehicleTypes(false)
        else
            emptyList()

        val rates = VehicleRates()
        val subscriptions = subscriptionRepository.getSubscriptions(cityId, forceRefresh)
        val filteredTypes = filterExcludedRentals(vehicleTypes, rates)
        // The last rate update time, in epoch milliseconds, is stored only on a forced refresh.
        if (forceRefresh) {
            preferencesUtils.put("last_rate_update_long", System.currentTimeMillis())
        }

        return listOf(filteredTypes, rates, subscriptions)
    }

    private fun filterExcludedRentals(
        vehicleTypes: List<Vehicle>,
        rates: VehicleRates
    ): List<Vehicle> {
        // The filter runs only when both the types and the rates are non-empty. Otherwise the
        // types are returned as a copy.
        return if (vehicleTypes.isNotEmpty() && rates.rates.isNotEmpty())
            // A type is kept if its id equals the valid reservation's vehicleTypeId, or if some
            // rate for that type is sold out or has a price for which isNull() is false. For
            // example, a type whose only rate is not sold out and has a null price is dropped
            // unless it is the reserved one.
            vehicleTypes.filter { vehicleType ->
                rentalManager.validReservation?.vehicleTypeId == vehicleType.id || rates.rates.any {
                    it.vehicleTypeId == vehicleType.id && (it.isSoldOut || !it.price.isNull())
                }
            }
        else vehicleTypes.toList()
    }
}
