/*
 * Runs the splash screen by starting a Branch session for the activity's intent data and then
 * routing on the result. On success, the referral params go to BranchManager, which calls back one
 * of the delegate methods to open a screen. On error, or on the default callback, the presenter
 * waits 1.5 seconds and then opens home. Every view call goes through the nullable `listener`, so
 * the calls are skipped when no view is attached. `retryInit` counts retries, and a failed
 * prefetch shows a retry prompt only after more than one retry.
 */
package com.renmefen.rental.presentation.ui.splash

import android.app.Activity
import android.app.Application
import com.renmefen.rental.data.RemoteConfig
import com.renmefen.rental.domain.entity.UserAccount
import com.renmefen.rental.domain.manager.BranchManager
import com.renmefen.rental.domain.manager.SessionManager
import com.renmefen.rental.presentation.ui.NotificationBroadcaster
import com.renmefen.rental.presentation.util.AppLog
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference
import javax.inject.Inject

class SplashPresenter @Inject constructor(application: Application,
                                          activity: Activity,
                                          private val remoteConfigManager: RemoteConfig,
                                          private val branchManager: BranchManager,
                                          private val sessionManager: SessionManager) : NotificationBroadcaster<SplashPresenter.SplashView>(application), Branch.BranchReferralInitListener, BranchManager.BranchDelegate {
    /**
     * This counter is incremented only by `retryInit` and is checked in the prefetch failure path.
     */
    private var retryCount: Long = 0
    /**
     * The presenter holds the activity weakly. If the activity has been collected, `initBranch`
     * starts no session.
     */
    private val activityRef = WeakReference(activity)
    private var deepLink: String? = null

    interface SplashView : NotificationBroadcaster.NotificationCallback {
        fun openHome()
        fun openPhoneSignIn()
        fun openPartnerWelcome()
        fun openCheckout()
        fun showLoadError()
        fun showRetryPrompt()
        fun showProgress()
        fun hideProgress()
    }

    fun setDeepLink(deepLink: String?) {
        this.deepLink = deepLink
        remoteConfigManager.fetch(true, null)
    }

    fun initBranch() {
        val branch = Branch.getInstance()
        // The presenter is the listener, so the result arrives in `onInitFinished`.
        activityRef.get()?.let { branch.initSession(this, it.intent.data, it) }
    }

    private fun prefetchData() {
        // Progress is shown before the coroutine starts and is hidden on both the success and the
        // failure path.
        listener?.showProgress()
        // Using the main dispatcher runs the listener calls on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            coroutineScope {
                try {
                    // Keep the splash screen visible for a moment before moving on
                    delay(1500)
                    showHome()
                    listener?.hideProgress()
                } catch (e: Throwable) {
                    listener?.hideProgress()
                    listener?.showLoadError()
                    // For example, this is true only after `retryInit` has run at least twice.
                    if (retryCount > 1) {
                        listener?.showRetryPrompt()
                    }
                }
            }
        }
    }

    override fun onInitFinished(referringParams: JSONObject, error: BranchError?) {
        if (error == null) {
            // BranchManager picks which delegate callback runs, based on the params.
            branchManager.handleBranchParams(referringParams, this)
        } else {
            AppLog.error("BranchIO", error.message)
            prefetchData()
        }
    }

    override fun onDefault() = prefetchData()
    /**
     * The Elvis operator keeps the result Unit when no listener is attached.
     */
    override fun onLoginFailed() = listener?.openPhoneSignIn() ?: Unit
    override fun onRegister() = listener?.openPartnerWelcome() ?: Unit

    override fun onWebRental() {
        // Both the success and the failure callback open the checkout.
        sessionManager.fetchUserInfo(SessionManager.Callback<UserAccount>(
                { listener?.openCheckout() },
                { listener?.openCheckout() }))
    }

    fun retryInit() {
        // The count is raised before the session restarts, so a failure during this attempt
        // already sees the new value.
        retryCount++
        dispatchStart()
        initBranch()
    }

    private fun showHome() = listener?.openHome() ?: Unit
}
