package com.renmefen.rental.presentation.ui.debugdrawer

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renmefen.rental.RenmefenApplication
import io.palaima.debugdrawer.base.DebugModuleAdapter
import kotlinx.android.extensions.LayoutContainer

class DebugDrawerModule(activity: Activity) : DebugModuleAdapter(), LayoutContainer {
    override lateinit var containerView: View

    /**
     * Requires the activity's application to be RenmefenApplication; any other type fails the cast
     * at construction.
     */
    init {
        (activity.application as RenmefenApplication).appComponent.inject(this)
    }

    /**
     * Shows the app's package and version.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        containerView = TextView(context).apply { text = "${context.packageName}\n${info.versionName} (${info.versionCode})" }
        return containerView
    }
}
