package com.renmefen.rental.presentation.ui.debugdrawer

import android.app.Activity
import android.app.Application
import android.view.View
import com.renmefen.rental.RenmefenApplication
import com.renmefen.rental.domain.manager.SessionManager
import com.renmefen.rental.presentation.util.PreferencesManager
import kotlinx.android.extensions.LayoutContainer
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Holds the activity weakly so the module does not keep a destroyed activity alive.
 */
class SwitchEndpointModule(activity: Activity) : io.palaima.debugdrawer.a.a_2, LayoutContainer {
    override lateinit var containerView: View
    private val activityRef = WeakReference(activity)
    private val endpointUrl: String
    @Inject
    lateinit var  sessionManager: SessionManager
    @Inject
    lateinit var  preferencesUtils: PreferencesManager
    @Inject
    lateinit var  application: Application

    /**
     * Injection must run before the preference read, since preferencesUtils is lateinit and would
     * throw if accessed first.
     */
    init {
        (activity.application as RenmefenApplication).appComponent.inject(this)
        // Falls back to a default address prefix when no endpoint has been stored yet.
        endpointUrl = preferencesUtils.get("endpoint_key", String::class.java, "http://192.168.1.") as String
    }
}
