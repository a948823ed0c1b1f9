/*
 * Keeps the login session: an auth token cached in memory and persisted in preferences, the
 * current user, and a dependency component built for that user. Each public session call creates a
 * new LoginWrapper from the component current at that moment, and that wrapper injects its use
 * cases from it and runs them. Success handlers write the token or user back to the outer manager
 * before calling the caller's callback. Assigning a changed user rebuilds the component, so later
 * calls get use cases built for that user. Logout clears the token and user, resets rentals and
 * replaces the Firebase instance id on the executor.
 */
package com.renmefen.rental.domain.manager

import android.app.Application
import com.crashlytics.android.Crashlytics
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.renmefen.rental.AnalyticsTracker
import com.renmefen.rental.RenmefenApplication
import com.renmefen.rental.domain.entity.FeatureFlag
import com.renmefen.rental.domain.entity.Status
import com.renmefen.rental.domain.entity.UserAccount
import com.renmefen.rental.domain.exception.UnauthorizedException
import com.renmefen.rental.domain.thread.ThreadExecutor
import com.renmefen.rental.domain.listing.GetAccessToken
import com.renmefen.rental.domain.listing.GetBranch
import com.renmefen.rental.domain.listing.GetRefreshToken
import com.renmefen.rental.domain.listing.GetUser
import com.renmefen.rental.domain.listing.LoadRentalUseCase
import com.renmefen.rental.domain.listing.RefreshSession
import com.renmefen.rental.domain.listing.UploadFirebaseToken
import com.renmefen.rental.presentation.di.component.UserComponent
import com.renmefen.rental.presentation.di.module.UserModule
import com.renmefen.rental.presentation.util.AppLog
import com.renmefen.rental.presentation.util.PreferencesManager
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.properties.Delegates

@Singleton
class SessionManager @Inject constructor(
    private val application: Application,
    private val preferencesUtils: PreferencesManager,
    private val builder: UserComponent.Builder,
    private val interactorExecutor: ThreadExecutor,
    private val rentalManager: RentalManager,
    private val firebaseAnalyticsManager: AnalyticsTracker) {

    /**
     * The getter falls back to the stored preference only while the in-memory field is null, and
     * the setter writes to both, so a token survives a process restart.
     */
    var token: String? = null
        get() = field ?: preferencesUtils[KEY_TOKEN]
        set(value) {
            field = value
            preferencesUtils.put(KEY_TOKEN, value)
        }

    /**
     * An empty stored token counts the same as no token.
     */
    fun hasToken() = !token.isNullOrEmpty()

    /**
     * Read from preferences once at construction, defaulting to true when nothing is stored; every
     * later assignment is written back.
     */
    var firstTimeUse by Delegates.observable(preferencesUtils.get(KEY_FIRST_TIME_USE, true)) { _, _, new ->
        preferencesUtils.put(KEY_FIRST_TIME_USE, new)
    }
    /**
     * The component is rebuilt when either value is null or the two differ, so reassigning an
     * equal non-null user keeps the existing component. Crashlytics is updated only for a non-null
     * user, so clearing the user leaves the previous identity there.
     */
    var user: UserAccount? by Delegates.observable<UserAccount?>(null) { _, old: UserAccount?, neu: UserAccount? ->
        if (neu == null || old == null || neu != old) userComponent = createUserComponent(neu)
        neu?.let {
            setCrashlyticsUser(neu)
        }
    }

    /**
     * Starts with a component built for no user until a user is assigned.
     */
    var userComponent: UserComponent = createUserComponent(null)

    private fun createUserComponent(user: UserAccount?): UserComponent {
        return builder.userModule(UserModule(user)).build()
    }

    fun isFirstTimeUse() = firstTimeUse

    /**
     * The callback receives the user only after the token is stored and the user info has been
     * loaded.
     */
    fun login(email: String, password: String, callback: Callback<UserAccount>) {
        LoginWrapper(userComponent).loginWithCredentials(email, password, callback)
    }

    /**
     * Only stores the returned token; unlike login, it does not load the user.
     */
    fun autoLogin(userID: String, loginToken: String, callback: Callback<Unit>) {
        LoginWrapper(userComponent).autoLoginWithToken(userID, loginToken, callback)
    }

    fun autoLoginFromRenmefen(userID: String, loginToken: String, callback: Callback<Unit>) {
        LoginWrapper(userComponent).autoLoginFromRenmefenWithToken(userID, loginToken, callback)
    }

    /**
     * Setting the user to null also rebuilds the component with no user, so wrappers created
     * afterwards are not tied to the old account.
     */
    fun logout() {
        token = null
        preferencesUtils[KEY_TOKEN] = null
        user = null
        rentalManager.reset()
        unregisterFirebase()
    }

    fun fetchUserInfo(callback: Callback<UserAccount>) {
        LoginWrapper(userComponent).fetchUserInfo(callback)
    }

    // Returns null when no user id is known
    fun checkStatus(fetchNewStatus: Boolean, callback: Callback<Status>?) = user?.id?.let {
        LoginWrapper(userComponent).fetchStatus(it, fetchNewStatus, callback)
    }

    fun fetchUserProperties(callback: Callback<FeatureFlag>) {
        LoginWrapper(userComponent).fetchUserProperties(callback)
    }

    /**
     * Runs on the executor and reads the instance token only to log the refresh; the value is not
     * kept.
     */
    fun refreshFirebaseToken(){
        interactorExecutor.execute{
            AppLog.debug("Firebase", "Refreshing token")
            val fi_id = FirebaseInstanceId.getInstance()
            fi_id.token
        }
    }

    /**
     * Deleting the instance id runs on the executor thread; an IOException is swallowed, which
     * also skips the token refresh.
     */
    private fun unregisterFirebase(){
        interactorExecutor.execute{
            try {
                val fi_id = FirebaseInstanceId.getInstance()
                fi_id.deleteInstanceId()
                AppLog.debug("Firebase", "Unregistered!!!");
                refreshFirebaseToken()
            } catch (e: IOException) {
            }
        }
    }

    private fun setCrashlyticsUser(user: UserAccount) {
        Crashlytics.setUserName(user.name)
        Crashlytics.setUserEmail(user.email)
        Crashlytics.setUserIdentifier(user.id)
    }

    companion object {
        private const val KEY_TOKEN = "token_key"
        private const val KEY_FIRST_TIME_USE = "first_time_use_v3"
    }

    /** Success and error handlers of a session call; either may be null. */
    class Callback<T>(val onSuccess: ((T) -> Unit)?, val onError: ((Throwable) -> Unit)?)

    /**
     * Inner class, so its handlers read and write the outer token and user and can call logout.
     * Its use case fields are usable only after the injection in init has run.
     */
    inner class LoginWrapper(userComponent: UserComponent) {

        @Inject
        internal lateinit var loginUseCase: RefreshSession
        @Inject
        internal lateinit var getStatusUseCase: GetUser
        @Inject
        internal lateinit var getUserInfoUseCase: LoadRentalUseCase
        @Inject
        internal lateinit var getUserPropertiesUseCase: GetBranch
        @Inject
        internal lateinit var uploadFirebaseTokenUseCase: UploadFirebaseToken
        @Inject
        internal lateinit var autoLoginUseCase: GetRefreshToken
        @Inject
        internal lateinit var autoLoginFromRenmefenUseCase: GetAccessToken

        init {
            userComponent.inject(this)
        }

        /**
         * The credentials go to the use case as a two-element list in the order email, password.
         * Any error from the user-info fetch that follows reaches the same callback.
         */
        internal fun loginWithCredentials(email: String, password: String, callback: Callback<UserAccount>) {
            loginUseCase.execute(listOf(email, password)) {
                it.onSuccess {
                    token = it
                    this@SessionManager.fetchUserInfo(callback)
                    firebaseAnalyticsManager.trackLogin()
                }
                it.onError { callback.onError?.invoke(it)}
            }
        }

        internal fun autoLoginWithToken(userID: String, loginToken: String, callback: Callback<Unit>){
            autoLoginUseCase.execute(listOf(userID, loginToken)) {
                it.onSuccess {
                    // The token goes to the outer manager through its setter, so it is persisted
                    // as well as cached.
                    this@SessionManager.token = it
                    callback.onSuccess?.invoke(Unit)
                    firebaseAnalyticsManager.trackLogin()
                }
                it.onError { callback.onError?.invoke(it)}
            }
        }

        /**
         * Same flow as autoLoginWithToken, only through a different use case.
         */
        internal fun autoLoginFromRenmefenWithToken(userID: String, loginToken: String, callback: Callback<Unit>){
            autoLoginFromRenmefenUseCase.execute(listOf(userID, loginToken)) {
                it.onSuccess {
                    this@SessionManager.token = it
                    callback.onSuccess?.invoke(Unit)
                    firebaseAnalyticsManager.trackLogin()
                }
                it.onError { callback.onError?.invoke(it)}
            }
        }

        /**
         * Fails at once with UnauthorizedException when there is no token, without running the use
         * case.
         */
        internal fun fetchUserInfo(callback: Callback<UserAccount>) {
            if (token.isNullOrEmpty()) {
                callback.onError?.invoke(UnauthorizedException(""))
                return
            }

            getUserInfoUseCase.start {
                it.onSuccess {
                    // The user is stored before the callback runs, so the callback already sees
                    // the rebuilt component.
                    user = it
                    callback.onSuccess?.invoke(it)
                    uploadFirebaseToken(it)
                }
                it.onError {
                    // An unauthorized reply ends the session and restarts the app; in this case
                    // the caller's error callback is never called.
                    if (it is UnauthorizedException){
                        logout()
                        (application as RenmefenApplication).restartApp()
                    }
                    else
                        callback.onError?.invoke(it)
                }
            }
        }

        /**
         * The status is copied into rentalManager in three parts before the optional callback
         * runs, so rental state is current when the caller is notified.
         */
        internal fun fetchStatus(userID: String, fetchNewStatus: Boolean, callback: Callback<Status>?) {
            getStatusUseCase.load(userID, fetchNewStatus) {
                it.onSuccess {
                    rentalManager.setConfirmed(it.hasFeedbackService())
                    rentalManager.setBranches(it.getSubscriptionInvites())
                    rentalManager.setReservation(it.getSubscription())
                    callback?.onSuccess?.invoke(it)
                }
                it.onError { callback?.onError?.invoke(it)}
            }
        }

        internal fun fetchUserProperties(callback: Callback<FeatureFlag>?) {
            // Copied into a local so the null check below also holds for the use.
            val user = this@SessionManager.user
            if(!token.isNullOrEmpty() && user != null){
                getUserPropertiesUseCase.execute(listOf(user.id)) {
                    it.onSuccess { callback?.onSuccess?.invoke(it) }
                    it.onError { callback?.onError?.invoke(it) }
                }
            } else {
                // With no token or no user this reports success with FeatureFlag(false) instead of
                // an error.
                callback?.onSuccess?.invoke(FeatureFlag(false))
            }

        }

        /**
         * Asynchronous and fire-and-forget: the upload result is only logged, and only the success
         * of the instance-id task is listened for.
         */
        private fun uploadFirebaseToken(user: UserAccount) {
            val fi_id = FirebaseInstanceId.getInstance()
            fi_id.instanceId.addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
                override fun onSuccess(result: InstanceIdResult) {
                    val firebaseToken = result.token
                    uploadFirebaseTokenUseCase.execute(listOf(firebaseToken, user)) {
                        it.onSuccess { AppLog.debug(SessionManager::class.java, "Firebase token uploaded!") }
                        it.onError { AppLog.debug(SessionManager::class.java, "Firebase token upload FAILED!") }
                    }
                }
            })
        }
    }
}
