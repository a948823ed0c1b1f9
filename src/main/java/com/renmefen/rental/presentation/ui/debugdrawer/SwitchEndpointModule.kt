/*
 * Adds a debug-drawer entry with one editable text field showing the stored server endpoint.
 * Construction injects the session, preference and application dependencies through the app
 * component, and only then reads the endpoint, so injection has to come first. The field's editor
 * action is the only path that changes anything.
 */
package com.renmefen.rental.presentation.ui.debugdrawer

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.renmefen.rental.RenmefenApplication
import com.renmefen.rental.domain.manager.SessionManager
import com.renmefen.rental.presentation.util.PreferencesManager
import io.palaima.debugdrawer.base.DebugModuleAdapter
import kotlinx.android.extensions.LayoutContainer
import java.lang.ref.WeakReference
import javax.inject.Inject

class SwitchEndpointModule(activity: Activity) : DebugModuleAdapter(), LayoutContainer {
    override lateinit var containerView: View
    /**
     * Held weakly so the drawer does not keep a finished activity alive; once the reference is
     * cleared, edits do nothing.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Read once at construction, so every edit is compared against this snapshot rather than the
     * latest stored value.
     */
    private val endpointUrl: String
    @Inject
    lateinit var  sessionManager: SessionManager
    @Inject
    lateinit var  preferencesUtils: PreferencesManager
    @Inject
    lateinit var  application: Application

    init {
        (activity.application as RenmefenApplication).appComponent.inject(this)
        // The confirm handler writes under the same key, so both places must change together.
        endpointUrl = preferencesUtils.get("endpoint_key", String::class.java, "http://192.168.1.") as String
    }

    /**
     * An editable endpoint; confirming a new one stores it, ends the session (its token belongs to
     * the old server) and restarts the app so the network stack is built on it.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val input = EditText(parent.context)
        input.setText(endpointUrl)
        input.imeOptions = EditorInfo.IME_ACTION_DONE
        // Single-line mode makes the keyboard fire the action instead of inserting a newline.
        input.setSingleLine()
        input.setOnEditorActionListener { view, _, _ ->
            val newUrl = view.text.toString()
            if (newUrl != endpointUrl && activityRef.get() != null) {
                preferencesUtils.put("endpoint_key", newUrl)
                sessionManager.logout()
                (application as RenmefenApplication).restartApp()
            }
            // Returns true for every editor action, consuming it even when the text is unchanged.
            true
        }
        containerView = input
        return containerView
    }
}
