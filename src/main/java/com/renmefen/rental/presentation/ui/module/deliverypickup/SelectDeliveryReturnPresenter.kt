/*
 * Lets the user pick a delivery place and a return place for a rental and turns each place into a
 * rental zone through asynchronous use cases. Text changes set which side is being edited, and
 * autocomplete predictions or saved suggestions then fill that side. The two addresses, the two
 * zones, selectingDelivery and sameAsDelivery are shared state that every callback reads and
 * writes. Results reach the view through listener, and address, query, suggestion and mode changes
 * also go to listener2. confirmSelection and saveSelection copy the zones and addresses into
 * rentalManager once a pickup zone exists and the return side is either resolved or the same as
 * delivery.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup

import android.app.Application
import android.os.Handler
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.renmefen.bipi.R
import com.renmefen.rental.data.RemoteConfig
import com.renmefen.rental.domain.entity.PlaceSuggestion2 as Address
import com.renmefen.rental.domain.entity.PlaceSuggestion
import com.renmefen.rental.domain.entity.RentalZone
import com.renmefen.rental.domain.exception.NearbyZonesNotFoundException
import com.renmefen.rental.domain.exception.NetworkException
import com.renmefen.rental.domain.exception.RateLimitException
import com.renmefen.rental.domain.location.FetchPlaceDetails
import com.renmefen.rental.domain.location.FetchZoneForLocation
import com.renmefen.rental.domain.location.FetchZones
import com.renmefen.rental.domain.manager.RentalManager
import com.renmefen.rental.domain.manager.SessionManager
import com.renmefen.rental.domain.thread.MainThread
import com.renmefen.rental.domain.usecase2.FetchVehicles
import com.renmefen.rental.presentation.ui.NotificationBroadcaster
import com.renmefen.rental.presentation.util.ErrorReporter
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * As the PlaceAutocompleteListener, it receives predictions and suggestion picks through the
 * overridden show methods below, and those picks drive the zone lookups.
 */
class SelectDeliveryReturnPresenter @Inject constructor(
        application: Application,
        private val mainThread: MainThread,
        private val rentalManager: RentalManager,
        private val sessionManager: SessionManager,
        private val remoteConfigManager: RemoteConfig,
        private val getZoneByLatLng: FetchZoneForLocation,
        private val getNearbyZonesUseCase: FetchZones,
        private val getPlaceInfoByID: FetchPlaceDetails,
        private val getSuggestedAddresses: FetchVehicles,
) : NotificationBroadcaster<SelectDeliveryReturnPresenter.DeliveryPickupView>(application), PlaceAutocompleteListener {

    interface DeliveryPickupView : NotificationCallback {
        fun showPickupZones(address: Address?, pickupZones: List<RentalZone>)
        fun showSelectedAddress(first: String, second: String)
        fun showTimes(startDate: Date?, endDate: Date?, timeZone: String?)
        fun showCityError(cities: List<String>)
        /**
         * Gets the same arguments loadZone was called with, so the view can pass them back through
         * onLocationChosen to retry the lookup.
         */
        fun retryLocation(latLng: Pair<Double?, Double?>, forDelivery: Boolean, locationID: String?)
        fun showSearchText(selection: String)
        fun setSearchEnabled(enabled: Boolean)
        fun showAddress(address: String)
        fun setDeliveryMode(deliveryMode: Boolean)
        fun showErrorMessage(message: String)
        fun showGenericError(string: String)
        fun showConnectionError(string: String)
        fun refreshView()
        fun enableConfirm()
        fun disableConfirm()
        fun showSearching()
        fun showSaved()
        fun resetFields()
        fun showUnknownError()
        fun showPlaceError()
    }

    /**
     * A second observer, set through listener2; the observable delegates and the text handlers
     * push changes to it.
     */
    interface DeliveryPickupListener : NotificationCallback {
        fun onLocationChanged(deliveryAddress: Address?)
        fun onQueryChanged(query: String)
        fun onSuggestionsChanged(suggestions: List<PlaceSuggestion>)
        fun onSelectingChanged(deliveryMode: Boolean)
        fun onUpdated()
    }

    private val application = application

    /**
     * The zone resolved for the delivery address; returnZone below holds the zone for the return
     * address.
     */
    private var pickupZone: RentalZone? = null
    private var returnZone: RentalZone? = null
    var listener2: DeliveryPickupListener? = null
    /**
     * Set to true by onDeliveryTextChanged and to false by onReturnTextChanged; it decides which
     * side the next pick fills.
     */
    private var selectingDelivery = false
    /**
     * When true, the return branch and payment are copied from the pickup side, and only
     * pickupZone has to be resolved.
     */
    private var sameAsDelivery = false

    /**
     * Every assignment notifies listener2, including null from clearSelection and an unchanged
     * value from loadSavedSelections.
     */
    private var deliveryAddress: Address? by Delegates.observable(null) { _, _, newValue ->
        listener2?.onLocationChanged(newValue)
    }

    private var returnAddress: Address? = null
    private var suggestedAddresses: List<PlaceSuggestion> by Delegates.observable(listOf()) { _, _, newValue ->
        listener2?.onSuggestionsChanged(newValue)
    }

    /**
     * After base registration, shows the stored dates and loads suggestions without forcing a
     * refresh.
     */
    override fun register() {
        super.register()
        showSelectedDates()
        loadSuggestedAddresses(forceRefresh = false)
    }

    fun refresh() {
        loadSavedSelections()
    }

    /**
     * Looks up the prediction's place, stores it as the address for the chosen side, and then
     * resolves its zone.
     */
    private fun selectPlace(item: AutocompletePrediction, isDelivery: Boolean) {
        dispatchStart()

        getPlaceInfoByID.getPlaceDetails(item.placeId) {
            it.onSuccess { place ->
                dispatchStop()
                if (isDelivery) {
                    // The assignment fires the observable delegate, so listener2 hears the new
                    // delivery address before the zone lookup starts.
                    deliveryAddress = Address(item.placeId, item.getPrimaryText(null).toString(), item.getSecondaryText(null).toString(), place.latLng)
                } else {
                    returnAddress = Address(item.placeId, item.getPrimaryText(null).toString(), item.getSecondaryText(null).toString(), place.latLng)
                }
                // If the place has no coordinates, no zone lookup runs and the zone for that side
                // stays as it was.
                place.latLng?.let {
                    loadZone(Pair(it.latitude, it.longitude), isDelivery)
                }
            }

            it.onError { throwable ->
                dispatchStop()
                // Only IndexOutOfBoundsException gets the place-specific error and a report; every
                // other failure shows the generic message.
                if (throwable is IndexOutOfBoundsException) {
                    listener?.showPlaceError()
                    ErrorReporter.reportException("com.google.places.ErrorDomain", "GetLocationForPlace", "SelectDeliveryReturnPresenter", "Error selecting location: ${item.getPrimaryText(null)}")
                } else {
                    listener?.showGenericError(application.getString(R.string.error_generic))
                }
            }
        }
    }

    /**
     * Resolves the zone that covers a location and stores it for the delivery side or the return
     * side; locationID is passed along with the coordinates.
     */
    private fun loadZone(latLng: Pair<Double?, Double?>, isDelivery: Boolean, locationID: String? = null) {
        dispatchStart()

        getZoneByLatLng.execute2(listOf(latLng, locationID)) {
            it.onSuccess { zone ->
                dispatchStop()
                if (isDelivery) {
                    pickupZone = zone
                } else {
                    returnZone = zone
                }
                // Runs before the fallback, so a null zone disables search right away. For
                // example, with pickupZone null the button turns off.
                updateConfirmState()
                // A null zone means no zone covers the point, so nearby zones are offered and
                // suggestions are fetched again with forceRefresh true.
                if (zone == null) {
                    loadNearbyZones(latLng, isDelivery, locationID)
                    loadSuggestedAddresses(forceRefresh = true)
                }
            }

            // An IOException hands the inputs back to the view through retryLocation; network and
            // rate-limit errors show a message instead.
            it.onError { throwable ->
                listener?.let {
                    it.onNotificationStop()
                    when (throwable) {
                        is NetworkException -> it.showErrorMessage(throwable.message ?: "")
                        is RateLimitException -> it.showErrorMessage(application.getString(R.string.RateLimitError))
                        is IOException -> it.retryLocation(latLng, isDelivery, locationID)
                        else -> it.showUnknownError()
                    }
                }
            }
        }
    }

    /**
     * Fetches zones near the point and shows them next to the address of the side that was being
     * resolved.
     */
    private fun loadNearbyZones(latLng: Pair<Double?, Double?>, isDelivery: Boolean, locationID: String?) {
        dispatchStart()

        getNearbyZonesUseCase.execute2(listOf(latLng)) {
            it.onSuccess { zones ->
                dispatchStop()
                listener?.showPickupZones(if (isDelivery) deliveryAddress else returnAddress, zones)
            }

            it.onError { throwable ->
                dispatchStop()

                listener?.let {
                    // A NearbyZonesNotFoundException carries zoneNames, which the view shows as a
                    // city error.
                    when (throwable) {
                        is NearbyZonesNotFoundException -> it.showCityError(throwable.zoneNames)
                        is RateLimitException -> it.showErrorMessage(application.getString(R.string.RateLimitError))
                        is IOException -> it.retryLocation(latLng, isDelivery, locationID)
                        else -> it.showUnknownError()
                    }
                }
            }
        }
    }

    /**
     * && binds tighter than ||, so search turns on when pickupZone is set and either returnZone is
     * set or sameAsDelivery is true. For example, pickupZone set, returnZone null and
     * sameAsDelivery false gives disabled.
     */
    private fun updateConfirmState() {
        if (pickupZone != null && returnZone != null || pickupZone != null && sameAsDelivery) {
            listener?.setSearchEnabled(true)
        } else {
            listener?.setSearchEnabled(false)
        }
    }

    /**
     * Shows times only when the start date, end date and vehicle are all present; otherwise it
     * passes three nulls.
     */
    private fun showSelectedDates() {
        listener?.let {
            if (rentalManager.startDate != null && rentalManager.endDate != null && rentalManager.vehicle != null) {
                it.showTimes(rentalManager.startDate!!.time, rentalManager.endDate!!.time, rentalManager.vehicle!!.timeZone)
            } else {
                it.showTimes(null, null, null)
            }
        }
    }

    /**
     * Restores the selections from rentalManager: vehicle becomes pickupZone and returnVehicle
     * becomes returnZone.
     */
    private fun loadSavedSelections() {
        deliveryAddress = rentalManager.pickupService
        pickupZone = rentalManager.vehicle
        returnAddress = rentalManager.returnService
        returnZone = rentalManager.returnVehicle

        // Equal addresses are treated as same-as-delivery, and the return line then shows the
        // placeholder text.
        if (deliveryAddress != null && returnAddress != null) {
            if (deliveryAddress != returnAddress) {
                sameAsDelivery = false
                listener?.showSelectedAddress(deliveryAddress.toString(), returnAddress.toString())
            } else {
                sameAsDelivery = true
                listener?.showSelectedAddress(deliveryAddress.toString(), application.getString(R.string.same_as_delivery))
            }

            // Here search is enabled when both addresses exist, whether or not their zones are
            // set.
            listener?.setSearchEnabled(true)
        } else {
            listener?.setSearchEnabled(false)
        }
    }

    /**
     * Does nothing when the remote flag is off or there is no user; only success is handled, so a
     * failed fetch leaves the old list.
     */
    private fun loadSuggestedAddresses(forceRefresh: Boolean) {
        if (!remoteConfigManager.getBoolean("featureSuggestedAddresses"))
            return

        sessionManager.user?.also {
            getSuggestedAddresses.execute2(listOf(it.id, forceRefresh)) {
                it.onSuccess { results ->
                    suggestedAddresses = results
                }
            }
        }
    }

    fun confirmSelection() {
        // No delivery address calls enableConfirm. A delivery address with no return address and
        // no same-as-delivery flag calls disableConfirm. Otherwise it writes to rentalManager
        // under the same zone rule as updateConfirmState.
        if (deliveryAddress == null) {
            listener?.enableConfirm()
        } else if (!sameAsDelivery && deliveryAddress != null && returnAddress == null) {
            listener?.disableConfirm()
        } else if (sameAsDelivery && pickupZone != null || pickupZone != null && returnZone != null) {
            rentalManager.withPickupBranch(pickupZone)
            rentalManager.withPickupPayment(deliveryAddress)

            if (sameAsDelivery) {
                rentalManager.withReturnBranch(pickupZone)
                rentalManager.withReturnPayment(deliveryAddress)
            } else {
                rentalManager.withReturnBranch(returnZone)
                rentalManager.withReturnPayment(returnAddress)
            }

            // isReadyToSubmit picks between starting a search and only confirming that the
            // selection was saved.
            if (rentalManager.isReadyToSubmit()) {
                proceedToSearch()
            } else {
                listener?.showSaved()
            }
        }
    }

    /**
     * Calls showSearching and then collects the vehicle id and the two times; the !! throws if
     * either date is null.
     */
    private fun proceedToSearch() {
        listener?.showSearching()
        val startTime = System.currentTimeMillis()
        val result = listOf(rentalManager.vehicleId, rentalManager.startDate!!.time, rentalManager.endDate!!.time, true)
    }

    override fun showPrediction(item: AutocompletePrediction) {
        // selectPlace finishes later, so the text updates below run before the address and zone
        // are stored.
        selectPlace(item, selectingDelivery)

        if (selectingDelivery) {
            listener?.showAddress(item.getFullText(null).toString())

            // The first delivery pick with no return address sets the return side to
            // same-as-delivery.
            if (returnAddress == null) {
                listener?.showSearchText(application.getString(R.string.same_as_delivery))
                sameAsDelivery = true
            }
        } else {
            // a place picked from the predictions is the return itself
            sameAsDelivery = false
            listener?.showSearchText(item.getFullText(null).toString())
        }
        listener2?.onUpdated()
        listener?.refreshView()
    }

    /**
     * Handles a saved suggestion; unlike a prediction, it already has coordinates and an id, so no
     * place lookup is needed.
     */
    override fun showPlaceDetail(address: PlaceSuggestion) {
        if (selectingDelivery) {
            deliveryAddress = Address(address.placeId, address.title, address.subtitle, address.latLng, address.id)

            if (returnAddress == null) {
                listener?.showSelectedAddress(address.toString(), application.getString(R.string.same_as_delivery))
                sameAsDelivery = true
            } else {
                listener?.showAddress(deliveryAddress.toString())
            }
            loadZone(address.latLng, selectingDelivery, address.id)
        } else {
            // A suggestion whose placeId is the literal "same_as_delivery" stands for the
            // placeholder; it skips the zone lookup but is still stored as returnAddress.
            sameAsDelivery = "same_as_delivery" == address.placeId

            if (!sameAsDelivery)
                loadZone(address.latLng, selectingDelivery, address.id)

            returnAddress = Address(address.placeId, address.title, address.subtitle, address.latLng, address.id)
            listener?.showSearchText(address.toString())
        }
        // Uses the zones as they are now; loadZone runs updateConfirmState again when its result
        // arrives.
        listener?.refreshView()
        updateConfirmState()
    }

    /**
     * Writes to rentalManager under the same zone rule as confirmSelection, but calls showSaved
     * even when nothing was written.
     */
    fun saveSelection() {
        if (sameAsDelivery && pickupZone != null || pickupZone != null && returnZone != null) {
            rentalManager.withPickupBranch(pickupZone)
            rentalManager.withPickupPayment(deliveryAddress)

            if (sameAsDelivery) {
                rentalManager.withReturnBranch(pickupZone)
                rentalManager.withReturnPayment(deliveryAddress)
            } else {
                rentalManager.withReturnBranch(returnZone)
                rentalManager.withReturnPayment(returnAddress)
            }
        }
        listener?.showSaved()
    }

    fun onDeliveryTextChanged(s: String) {
        selectingDelivery = true
        listener2?.onSelectingChanged(selectingDelivery)
        listener2?.onQueryChanged(s)
        updateSearchMode()
    }

    fun onReturnTextChanged(s: String) {
        selectingDelivery = false
        listener2?.onSelectingChanged(selectingDelivery)
        // The "same as delivery" placeholder is not a search query
        listener2?.onQueryChanged(if (application.getString(R.string.same_as_delivery) == s) "" else s)
        // Each text change reloads suggestions without forcing a refresh and tells the view which
        // side is active.
        updateSearchMode()
    }

    private fun updateSearchMode() {
        loadSuggestedAddresses(forceRefresh = false)
        listener?.setDeliveryMode(selectingDelivery)
    }

    /**
     * Clears both sides locally and in rentalManager, including the start and end dates; the
     * deliveryAddress reset also notifies listener2.
     */
    fun clearSelection() {
        pickupZone = null
        returnZone = null

        deliveryAddress = null
        returnAddress = null

        rentalManager.withPickupBranch(null)
        rentalManager.withPickupPayment(null)

        rentalManager.withReturnPayment(null)
        rentalManager.withReturnBranch(null)

        rentalManager.withStartDate(null)
        rentalManager.withEndDate(null)

        listener?.resetFields()
        listener?.setSearchEnabled(false)
    }

    fun reloadSuggestions() {
        listener2?.onUpdated()
        listener?.refreshView()
    }

    /**
     * The way back into loadZone, used by the view after retryLocation or after a location is
     * chosen directly.
     */
    fun onLocationChosen(latLng: Pair<Double?, Double?>, isDelivery: Boolean, locationID: String?) {
        loadZone(latLng, isDelivery, locationID)
    }

    fun updateLocationVisibility() {
        if (selectingDelivery) {
            listener?.enableConfirm()
        } else {
            listener?.disableConfirm()
        }
    }

    /**
     * After 1000 ms, on the Looper of the thread that called this, notifies listener2 and sets
     * confirm from the current selectingDelivery.
     */
    fun scheduleListenerUpdate() {
        Handler().postDelayed({
            listener2?.onUpdated()

            if (selectingDelivery) {
                listener?.enableConfirm()
            } else {
                listener?.disableConfirm()
            }
        }, 1000L)
    }

    /**
     * Maps RateLimitException and IOException to their own messages; any other error shows the
     * generic text.
     */
    override fun showError(e: Throwable) {
        when (e) {
            is RateLimitException -> listener?.showErrorMessage(application.getString(R.string.RateLimitError))
            is IOException -> listener?.showConnectionError(application.getString(R.string.error_connection_description))
            else -> listener?.showGenericError(application.getString(R.string.error_generic))
        }
    }
}
