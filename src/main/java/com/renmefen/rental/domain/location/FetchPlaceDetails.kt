package com.renmefen.rental.domain.location

import com.google.android.libraries.places.api.model.Place
import com.renmefen.rental.logging.LogSink
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.usecase.AsyncUseCase
import com.renmefen.rental.presentation.util.PlacesManager
import com.renmefen.rental.reporting.ReportSink
import javax.inject.Inject

/**
 * Use case that retrieves the details for the given place.
 */
class FetchPlaceDetails @Inject constructor(
    interactorExecutor: ThreadExecutor, mainThread: MainThread,
    reporter: ReportSink,
    logger: LogSink,
    private val geoDataManager: PlacesManager
) : AsyncUseCase<Place>(interactorExecutor, mainThread, reporter, logger) {

  /**
   * InterruptedException is declared for Java callers; the blocking fetch can be interrupted while
   * it waits on the executor thread.
   */
  @Throws(InterruptedException::class)
  override fun compute(params: List<*>): Place {
    return queryPlaceDetails(params)
  }

  @Throws(InterruptedException::class)
  protected fun queryPlaceDetails(params: List<Any?>): Place {
    // Expects the place id as the first element; a missing or non-String element throws before any
    // fetch happens.
    val placeId = params[0] as String
    return this.geoDataManager.fetchPlace(placeId)
  }

  /**
   * Asynchronously retrieve the details for the given place.
   * [callback] is executed when the result is available.
   */
  fun getPlaceDetails(placeId: String, callback: (AsyncUseCase<Place>) -> Unit) {
    // The id is wrapped in a one-element list because queryPlaceDetails reads it at index zero.
    runWithCallback(listOf(placeId), callback)
  }
}
