/*
 * Sets up the application process. It builds the dependency graph, registers activity tracking and
 * process lifecycle observation, loads two shared typefaces, and starts crash reporting, install
 * attribution, leak detection and Facebook event logging. All of this is skipped in the
 * leak-analyzer process, the restart-helper process and test runs, which leaves appComponent, the
 * injected fields and the typefaces uninitialized there. It also keeps a list of listeners that
 * are told each time the whole app resumes, and it can restart the process after a short delay.
 */
package com.renmefen.rental

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.jakewharton.processphoenix.ProcessPhoenix
import com.renmefen.bipi.R
import com.renmefen.rental.domain.manager.ActivityTracker
import com.renmefen.rental.presentation.di.component.AppComponent
import com.renmefen.rental.presentation.di.component.AppComponentImpl
import com.renmefen.rental.presentation.di.module.AppModule
import com.renmefen.rental.presentation.ui.ErrorActivity
import com.renmefen.rental.presentation.util.AppLog
import com.renmefen.rental.presentation.util.AppUtils
import com.squareup.leakcanary.LeakCanary
import io.branch.referral.Branch
import io.fabric.sdk.android.Fabric
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class RenmefenApplication : MultiDexApplication(), LifecycleObserver {

    companion object {
        /**
         * Lets callers write RenmefenApplication[context] from any Context; the cast fails if the
         * application context is not this class.
         */
        operator fun get(context: Context): RenmefenApplication {
            return context.applicationContext as RenmefenApplication
        }

        /**
         * Process-wide fonts set in onCreate; reading them before that, or in a skipped process,
         * throws.
         */
        lateinit var regularTypeface: Typeface
        lateinit var boldTypeface: Typeface
    }

    interface AppStateListener {
        fun onForeground()
    }

    @Inject
    lateinit var navigationManager: ActivityTracker

    @Inject
    lateinit var installReferrerManager: InstallReferrerManager

    lateinit var appComponent: AppComponent
    /**
     * Replaced with a new empty list in onCreate. Listeners are held until they are removed.
     */
    private var foregroundListeners: MutableList<AppStateListener> = ArrayList()

    override fun onCreate() {
        super.onCreate()

        if (!(LeakCanary.isInAnalyzerProcess(this)
                        || ProcessPhoenix.isPhoenixProcess(this)
                        || AppUtils.isRunningTests(this))) {
            // Must run first, because it injects navigationManager and installReferrerManager,
            // which the next line and initInstallReferrer use.
            initAppComponent()
            registerActivityLifecycleCallbacks(navigationManager)
            // The process lifecycle sends ON_RESUME when the app's first activity resumes, which
            // calls onAppComesForeground.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            foregroundListeners = arrayListOf()

            // The !! turns a missing font into an exception at startup.
            regularTypeface = ResourcesCompat.getFont(this, R.font.ubuntu_regular)!!
            boldTypeface = ResourcesCompat.getFont(this, R.font.ubuntu_bold)!!

            initActivities()
            initCrashReporting()
            initInstallReferrer()
            initLeakCanary()
            initPlaceholder()
            initFacebook()
        }
    }

    private fun initFacebook() {
        // App events are activated only if the SDK is already initialized; otherwise this does
        // nothing.
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.activateApp(this)
        }
    }

    private fun initInstallReferrer() {
        installReferrerManager.requestAttribution()
        Branch.getAutoInstance(this)
    }

    private fun initActivities() {
        AppUtils.initialize(this)
        AppUtils.setErrorActivity(ErrorActivity::class.java)
    }

    private fun initCrashReporting() {
        // Locale and time zone are attached as crash keys once, at launch.
        Fabric.with(Fabric.Builder(this)
                .kits(Crashlytics(), Answers())
                .build())
        Crashlytics.setString("Locale", Locale.getDefault().toString())
        Crashlytics.setString("Timezone", TimeZone.getDefault().id)
    }

    private fun initPlaceholder() {
    }

    private fun initLeakCanary() {
        LeakCanary.install(this)
    }

    fun addForegroundListener(listener: AppStateListener) {
        foregroundListeners.add(listener)
    }

    fun removeForegroundListener(listener: AppStateListener) {
        foregroundListeners.remove(listener)
    }

    /**
     * Iterates the list in place, so an onForeground callback must not add or remove listeners.
     */
    private fun notifyForegroundListeners() {
        foregroundListeners.forEach { listener -> listener.onForeground() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppComesForeground() {
        notifyForegroundListeners()
    }

    fun restartApp() {
        AppLog.debug("Carvio", "Restarting app")
        // The restart is delayed by half a second on the main thread; callers include OkHttp threads.
        Handler(Looper.getMainLooper()).postDelayed({ ProcessPhoenix.triggerRebirth(this) }, 500)
    }

    /**
     * Builds the graph with an AppModule over this application and injects this class's fields. It
     * then publishes the component so that others, such as the messaging service, can inject from
     * it.
     */
    private fun initAppComponent() {
        val comp: AppComponent = AppComponentImpl.builder()
                .appModule(AppModule(this))
                .build()
        comp.inject(this)

        this.appComponent = comp
    }
}
