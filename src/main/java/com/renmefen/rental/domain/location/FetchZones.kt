/*
 * Fetches every rental zone near a coordinate pair through the zones use case. As an AsyncUseCase,
 * its compute forwards the untyped parameter list to queryZones for unpacking.
 */
package com.renmefen.rental.domain.location

import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.domain.entity.RentalZone
import com.renmefen.rental.domain.interactor.ZonesUseCase
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

/**
 * Use case that retrieves the [RentalZone]s for the given coordinates.
 */
class FetchZones @Inject constructor(
    interactorExecutor: ThreadExecutor, mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val zonesRepository: ZonesUseCase
)
    : AsyncUseCase<List<RentalZone>>(interactorExecutor, mainThread, reporter, logger) {

  override fun compute(params: List<*>): List<RentalZone> {
    return queryZones(params)
  }

  protected fun queryZones(params: List<Any?>): List<RentalZone> {
    // Only the first element is read. The cast checks that it is a Pair but, because generics are
    // erased, not that it holds Doubles, and an empty list throws.
    val coordinates = params[0] as Pair<Double, Double>
    return zonesRepository.getNearbyZones(coordinates)
  }

}
