/*
 * Takes the parameter object of an opened deep link, copies its attribution, login and rental
 * fields into memory and preferences, and then picks one route for the app. handleBranchParams is
 * the entry point: storeParams runs first because routeBranch reads the type and campaign it has
 * just stored. Routes that need the backend go through the inner BranchWrapper, which gets its use
 * cases injected from the session's user component and reports back through a BranchDelegate.
 * Public getters prefer the in-memory value and fall back to preferences, so values saved by an
 * earlier link stay readable from a new instance.
 */
package com.renmefen.rental.domain.manager

import com.google.android.gms.maps.model.LatLng
import com.renmefen.rental.domain.entity.PlaceSuggestion2
import com.renmefen.rental.domain.entity.RentalZone
import com.renmefen.rental.domain.exception.InvalidDateRangeException
import com.renmefen.rental.domain.exception.UserAlreadyRegisteredException
import com.renmefen.rental.domain.location.FetchRentalUseCase
import com.renmefen.rental.domain.usecase.UseCase
import com.renmefen.rental.domain.vehicles.FetchVehicleTypes
import com.renmefen.rental.presentation.util.CalendarUtil
import com.renmefen.rental.presentation.util.PreferencesManager
import com.renmefen.rental.presentation.util.getBooleanSafely
import com.renmefen.rental.presentation.util.getStringSafely
import com.renmefen.rental.presentation.util.parseCalendar
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BranchManager @Inject constructor(
    private val sessionManager: SessionManager,
    private val rentalManager: RentalManager,
    private val preferencesUtils: PreferencesManager
) {
    /**
     * Preference keys, several also used as link parameter names; the last three are values
     * compared with the link's type.
     */
    companion object {
        internal const val KEY_USER_ID = "userId"
        internal const val KEY_TYPE = "type"
        internal const val KEY_TERM = "term"
        internal const val KEY_CAMPAIGN = "campaign"
        internal const val KEY_CHANNEL = "channel"
        internal const val KEY_MEDIUM = "medium"
        internal const val KEY_IS_FIRST_SESSION = "isFirstSession"
        internal const val KEY_USER_ID_LOGGED = "loginToken"
        internal const val KEY_CID = "cid"
        internal const val KEY_ATTRIBUTION_UPDATED = "attributionUpdated"
        internal const val KEY_VEHICLE_TYPE = "vehicletype"
        internal const val KEY_DELIVERY_ZONE = "deliveryZone"
        internal const val KEY_DELIVERY_ADDRESS = "deliveryAddress"
        internal const val KEY_DELIVERY_DATE = "deliveryDate"
        internal const val KEY_RETURN_DATE = "returnDate"
        internal const val KEY_RETURN_ZONE = "returnZone"
        internal const val KEY_RETURN_ADDRESS = "returnAddress"
        internal const val KEY_RETURN_LATLNG = "returnLatLng"
        internal const val KEY_DELIVERY_LATLNG = "deliveryLatLng"
        internal const val KEY_PROMO_CODE = "promocode"
        internal const val KEY_CEN_CONTENT = "content"
        internal const val KEY_BRANCH_TYPE_REGISTER = "auth/branch/renmefen"
        internal const val KEY_BRANCH_TYPE_LOGIN = "auth/branch"
        internal const val KEY_BRANCH_TYPE_WEB_RENTAL = "web-rental"
    }

    /**
     * Credentials from the link; BranchWrapper.login and register assert both are non-null.
     */
    private var loginToken: String? = null
    private var userId: String? = null

    /**
     * Set only when a link reports a click; each is read through a getter that falls back to
     * preferences.
     */
    private var channelStored: String? = null
    private var campaignStored: String? = null
    private var mediumStored: String? = null
    private var termStored: String? = null
    private var contentStored: String? = null
    private var cidStored: String? = null
    private var promoCodeStored: String? = null
    /**
     * Time of the last clicked-link attribution, 0 when none was ever recorded.
     */
    private var attributionUpdatedStored: Long = 0L

    private var isFirstSession: Boolean = false
    private var type: String? = null

    /**
     * Written when a delivery date is in the past or the user is already registered.
     */
    private var error: Exception? = null

    /**
     * Rental request fields kept only in memory; loadBranchRental needs the addresses, both
     * coordinate strings and both dates non-null.
     */
    private var vehicleType: String? = null
    private var deliveryZone: String? = null
    private var deliveryAddress: String? = null
    private var deliveryDate: String? = null
    private var returnDate: String? = null
    private var returnZone: String? = null
    private var returnAddress: String? = null
    private var deliveryLatLng: String? = null
    private var returnLatLng: String? = null

    val channel: String?
        get() = channelStored ?: preferencesUtils.getPref(KEY_CHANNEL, String::class.java, null)

    val campaign: String?
        get() = campaignStored ?: preferencesUtils.getPref(KEY_CAMPAIGN, String::class.java, null)

    val medium: String?
        get() = mediumStored ?: preferencesUtils.getPref(KEY_MEDIUM, String::class.java, null)

    val term: String?
        get() = termStored ?: preferencesUtils.getPref(KEY_TERM, String::class.java, null)

    val content: String?
        get() = contentStored ?: preferencesUtils.getPref(KEY_CEN_CONTENT, String::class.java, null)

    val cid: String?
        get() = cidStored ?: preferencesUtils.getPref(KEY_CID, String::class.java, null)

    val attributionUpdated: Long
        get() = attributionUpdatedStored

    /**
     * Runs after the property initializers, so the stored timestamp replaces the 0 default.
     */
    init {
        this.attributionUpdatedStored = preferencesUtils.getPref(KEY_ATTRIBUTION_UPDATED, Long::class.javaObjectType, 0L)
    }

    val promocode: String?
        get() = promoCodeStored ?: preferencesUtils.getPref(KEY_PROMO_CODE, String::class.java, null)

    /**
     * Reads as true when the preference is absent.
     */
    private val isFirstCabifySession: Boolean
        get() = preferencesUtils.getPref("isFirstCabifySession", Boolean::class.javaObjectType, true)
    fun handleBranchParams(params: JSONObject, branchDelegate: BranchDelegate) {
        storeParams(params)
        routeBranch(branchDelegate)
    }
    /**
     * Writes to the same preference key as KEY_PROMO_CODE, so it replaces whatever storeParams
     * staged there.
     */
    fun setPromoCode(promoCode: String?) {
        promoCodeStored = promoCode
        preferencesUtils.put("promocode", promoCodeStored)
    }
    /**
     * The first matching case wins: register and login links act only without a session token, so
     * a logged-in user with such a link falls through to the campaign and web-rental checks and
     * otherwise to onDefault.
     */
    private fun routeBranch(branchDelegate: BranchDelegate) {
        when {
            !sessionManager.hasToken() && type == KEY_BRANCH_TYPE_REGISTER -> BranchWrapper(branchDelegate).register()
            !sessionManager.hasToken() && type == KEY_BRANCH_TYPE_LOGIN -> BranchWrapper(branchDelegate).login()
            // campaign may come from preferences saved by an earlier link, so a link without a
            // campaign can still take this route.
            campaign != null && BranchSource.CabifySource.name == campaign && isFirstCabifySession -> branchDelegate.onRegister()
            type == KEY_BRANCH_TYPE_WEB_RENTAL  -> BranchWrapper(branchDelegate).loadBranchRental()
            else -> branchDelegate.onDefault()
        }
    }
    private fun storeParams(params: JSONObject) {
        // Read as a string; only "true" in any letter case makes the flag true, and a missing
        // value gives false.
        val isFirstSession = params.getStringSafely("+is_first_session")

        this.isFirstSession = isFirstSession?.toBoolean()?:false
        preferencesUtils.put(KEY_IS_FIRST_SESSION, this.isFirstSession)
        // Comparing with true makes a missing click flag count as no click, leaving earlier
        // attribution untouched.
        if (params.getBooleanSafely("+clicked_branch_link") == true) {
            channelStored = params.getStringSafely("~channel")
            // Goes through the getter, so when the link has no ~channel the preference keeps its
            // old value: stored "email", link without channel, channelStored becomes null and
            // "email" is written back.
            preferencesUtils.put(KEY_CHANNEL, channel)
            campaignStored = params.getStringSafely("~campaign")
            preferencesUtils.put(KEY_CAMPAIGN, campaign)
            mediumStored = params.getStringSafely("~feature")
            preferencesUtils.put(KEY_MEDIUM, medium)
            cidStored = params.getStringSafely("cid")
            preferencesUtils.put(KEY_CID, cid)
            // Set on each clicked link, even if every attribution field was absent.
            attributionUpdatedStored = System.currentTimeMillis()
            preferencesUtils.put(KEY_ATTRIBUTION_UPDATED, attributionUpdatedStored)
        }
        // Unlike attribution, these are replaced on every call, so a link without them leaves null
        // in memory and passes null to put.
        loginToken = params.getStringSafely("loginToken")
        preferencesUtils.put(KEY_USER_ID_LOGGED, loginToken)
        userId = params.getStringSafely("userId")
        preferencesUtils.put(KEY_USER_ID, userId)
        type = params.getStringSafely("type")
        preferencesUtils.put(KEY_TYPE, type)

        // Read with the same names as the companion keys, but not persisted.
        vehicleType = params.getStringSafely(KEY_VEHICLE_TYPE)
        deliveryZone = params.getStringSafely(KEY_DELIVERY_ZONE)
        deliveryAddress = params.getStringSafely(KEY_DELIVERY_ADDRESS)
        deliveryLatLng = params.getStringSafely(KEY_DELIVERY_LATLNG)
        deliveryDate = params.getStringSafely(KEY_DELIVERY_DATE)

        returnZone = params.getStringSafely(KEY_RETURN_ZONE)
        returnAddress = params.getStringSafely(KEY_RETURN_ADDRESS)
        returnLatLng = params.getStringSafely(KEY_RETURN_LATLNG)
        returnDate = params.getStringSafely(KEY_RETURN_DATE)

        // The link's promo code is only kept for a logged-out user who already has one stored; otherwise it is cleared
        setPromoCode(params.getStringSafely(KEY_PROMO_CODE)?.takeIf { !sessionManager.hasToken() && promocode != null }?.apply { preferencesUtils.put(KEY_PROMO_CODE, promocode) })


    }

    /**
     * Its name is compared with the campaign by exact, case-sensitive equality.
     */
    sealed class BranchSource(val name: String) {
        object CabifySource : BranchSource("cabify")
    }

    /**
     * Callbacks through which each route reports its outcome to the caller.
     */
    interface BranchDelegate {
        fun onDefault()
        fun onLoginFailed()
        fun onWebRental()
        fun onRegister()
    }

    /**
     * Inner so it can read the link fields and managers of the enclosing instance.
     */
    inner class BranchWrapper(private val delegate: BranchDelegate) {

        @Inject
        lateinit var getZoneByIDUseCase: FetchRentalUseCase

        @Inject
        lateinit var getVehicleTypesUseCase: FetchVehicleTypes

        init {
            // Fills the lateinit use cases; a method called before this would hit uninitialized
            // properties.
            sessionManager.userComponent.inject(this)
        }

        fun loadBranchRental() {
            // Looks up the zone by the link's deliveryZone id; the same zone is used as both
            // pickup and return branch.
            getZoneByIDUseCase.execute(object : UseCase.Callback2<RentalZone> {
                override fun onSuccess(zone: RentalZone) {
                    rentalManager.withPickupBranch(zone)
                    getVehicleTypesUseCase.getVehicleTypes(true) {
                        it.onSuccess { result ->
                            rentalManager.withPickupBranch(zone)
                            rentalManager.withReturnBranch(zone)
                            // A string such as "1.5,2.5," splits into "1.5", "2.5" and a trailing
                            // empty piece that is dropped; index 0 is latitude and index 1
                            // longitude.
                            val stringDeliveryLatLng = deliveryLatLng!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                            rentalManager.withPickupPayment(PlaceSuggestion2("", deliveryAddress!!, zone.city, LatLng(stringDeliveryLatLng[0].toDouble(), stringDeliveryLatLng[1].toDouble())))
                            val stringReturnLatLng = returnLatLng!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                            rentalManager.withReturnPayment(PlaceSuggestion2("", returnAddress!!, zone.city, LatLng(stringReturnLatLng[0].toDouble(), stringReturnLatLng[1].toDouble())))
                            // The delivery date is parsed in the zone's time zone and compared
                            // with the current time in that zone.
                            parseCalendar(deliveryDate!!, zone.timeZone).apply {
                                if(before(CalendarUtil.getCalendar(zone.timeZone))) {
                                    // A past start clears both dates so no half-filled range is
                                    // left, and the user is sent to the default route.
                                    error = InvalidDateRangeException("Dates cannot be on the past")
                                    rentalManager.withStartDate(null)
                                    rentalManager.withEndDate(null)
                                    delegate.onDefault()
                                } else {
                                    rentalManager.withStartDate(this)
                                    // The return date is taken as given, with no check against the
                                    // delivery date.
                                    parseCalendar(returnDate!!, zone.timeZone).also(rentalManager::withEndDate)
                                    delegate.onWebRental()
                                }
                            }
                            // Runs after the delegate call in both branches; an id with no match
                            // leaves the selection as it was.
                            result.firstOrNull { it.id == vehicleType }?.also(rentalManager::selectVehicleType)
                        }
                        // A failed vehicle-type fetch ends on the default route even though the
                        // branch is already set.
                        it.onError {
                            delegate.onDefault()
                        }
                    }
                }

                // A failed zone lookup leaves the rental untouched and takes the default route.
                override fun onError(error: Throwable) {
                    delegate.onDefault()
                }
            }, deliveryZone)
        }
        fun login() {
            // Success goes to the default route; only failure has its own callback.
            sessionManager.autoLogin(userId!!, loginToken!!, SessionManager.Callback(onSuccess = { delegate.onDefault() }, onError = { delegate.onLoginFailed()}))
        }

        fun register() {
            sessionManager.autoLoginFromRenmefen(userId!!, loginToken!!, SessionManager.Callback(onSuccess = { delegate.onDefault()}, onError = { error ->
                if (error is UserAlreadyRegisteredException) {
                    // Kept on the outer instance; any other failure is dropped, and both cases
                    // still end in onDefault.
                    this@BranchManager.error = error
                }
                delegate.onDefault()
            }))

        }


    }

}
