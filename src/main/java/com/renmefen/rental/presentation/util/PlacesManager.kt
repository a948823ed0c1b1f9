/*
 * Wraps the Places SDK in two blocking calls. One turns a text query into autocomplete predictions
 * limited to Spain, and the other resolves a place id into a place carrying only its coordinates.
 * Each call builds a request, starts the SDK task and suspends inside runBlocking until a success
 * or failure listener resumes it. Both requests share one session token, and failures are reported
 * through ErrorReporter and then thrown to the caller.
 */
package com.renmefen.rental.presentation.util

import android.app.Application
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@Singleton
class PlacesManager @Inject constructor(application: Application) {

    private val placesClient: PlacesClient
    /**
     * Created once, so every prediction and fetch made during the singleton's lifetime is sent
     * under this same session token.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()

    /**
     * The SDK has to be initialized before a client can be created, so these two steps must stay
     * in this order.
     */
    init {
        Places.initialize(application, "YOUR_PLACES_API_KEY")
        placesClient = Places.createClient(application)
    }

    // Blocks the calling thread until the Places task has finished
    @Throws(InterruptedException::class)
    fun getPlacePredictions(query: String): List<AutocompletePrediction> {
        val request = FindAutocompletePredictionsRequest
                .builder()
                .setSessionToken(sessionToken)
                .setCountry("ES")
                .setQuery(query)
                .build()

        // runBlocking turns the callback API into a plain return value; the calling thread waits
        // until a listener resumes the continuation.
        return runBlocking {
            return@runBlocking suspendCancellableCoroutine<List<AutocompletePrediction>> { cont ->
                placesClient.findAutocompletePredictions(request)
                        .addOnSuccessListener { response ->
                            cont.resume(response.autocompletePredictions)
                        }
                        .addOnFailureListener { exception ->
                            logError(exception)
                            // The caller receives this exception as a throw from the method, after
                            // it has been reported.
                            cont.resumeWithException(exception)
                        }
            }
        }
    }

    // Blocks the calling thread until the Places task has finished
    @Throws(InterruptedException::class)
    fun fetchPlace(placeId: String): Place {
        // Only LAT_LNG is requested, so the returned place's other fields are not asked for.
        val request = FetchPlaceRequest.builder(placeId, listOf(Place.Field.LAT_LNG))
                .setSessionToken(sessionToken).build()
        return runBlocking {
            return@runBlocking suspendCancellableCoroutine<Place> { cont ->
                placesClient.fetchPlace(request)
                        .addOnSuccessListener { response ->
                            cont.resume(response.place)
                        }
                        .addOnFailureListener { exception ->
                            logError(exception)
                            cont.resumeWithException(exception)
                        }
            }
        }
    }

    /**
     * When the exception has no message, a fixed text is used in both message fields.
     */
    private fun logError(e: Throwable) {
        ErrorReporter.reportException(
            originator = this::class.java.simpleName,
            message = e.message ?: "No error message",
            function = "getPlacesSync",
            throwableMessage = e.message ?: "No error message"
        )
    }

}
