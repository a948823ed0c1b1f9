/*
 * Loads vehicle types through the vehicle type interactor as an AsyncUseCase. getVehicleTypes
 * wraps its force flag in a one-element list and passes it, with the callback, to runWithCallback.
 * compute later receives that list and hands it to queryVehicleTypes, which unpacks the flag and
 * forwards it to the interactor.
 */
package com.renmefen.rental.domain.vehicles

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.domain.entity.Vehicle
import com.renmefen.rental.domain.interactor.VehicleTypeInteractor
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

/**
 * Use case that retrieves the Vehicle Types.
 */
class FetchVehicleTypes @Inject constructor(
    interactorExecutor: ThreadExecutor, mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val vehicleTypeRepository: VehicleTypeInteractor
)
    : AsyncUseCase<List<Vehicle>>(interactorExecutor, mainThread, reporter, logger) {

  override fun compute(params: List<*>): List<Vehicle> {
    return queryVehicleTypes(params)
  }

  protected fun queryVehicleTypes(params: List<Any?>): List<Vehicle> {
    // A null or non-Boolean first element makes this cast throw.
    val force = params[0] as Boolean
    return vehicleTypeRepository.getVehicleTypes(force)
  }

  /**
   * Asynchronously retrieve the Vehicle Types.
   * [callback] is executed when the result is available.
   */
  fun getVehicleTypes(force: Boolean, callback: (AsyncUseCase<List<Vehicle>>) -> Unit) {
    // The list layout must match what queryVehicleTypes reads, which is the flag at index 0.
    runWithCallback(listOf(force), callback)
  }
}
