/*
 * Looks up the single rental zone for a coordinate pair and an optional place id. As an
 * AsyncUseCase, its compute passes the untyped parameter list to queryZone, which unpacks it and
 * keeps only the first zone the zones use case returns.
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
 * Use case that retrieves the [RentalZone] for the given coordinates,
 * or null when none is found.
 */
class FetchZoneForLocation @Inject constructor(
    interactorExecutor: ThreadExecutor, mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val zonesRepository: ZonesUseCase
)
    : AsyncUseCase<RentalZone?>(interactorExecutor, mainThread, reporter, logger) {

  override fun compute(params: List<*>): RentalZone? {
    return queryZone(params)
  }

  protected fun queryZone(params: List<Any?>): RentalZone? {
    val coordinates = params[0] as Pair<Double, Double>
    // params must hold at least two elements; a second element that is not a String becomes null
    // rather than throwing.
    val placeId = params[1] as? String
    // getOrNull(0) turns an empty result into null instead of an exception.
    return this.zonesRepository.getZonesForSuggestion(coordinates, placeId).getOrNull(0)
  }

}
