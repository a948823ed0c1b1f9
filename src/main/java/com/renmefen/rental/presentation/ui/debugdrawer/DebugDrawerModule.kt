package com.renmefen.rental.presentation.ui.debugdrawer

import android.app.Activity
import android.view.View
import com.renmefen.rental.RenmefenApplication
import kotlinx.android.extensions.LayoutContainer

class DebugDrawerModule(activity: Activity) : io.palaima.debugdrawer.a.a_2, LayoutContainer {
    override lateinit var containerView: View

    /**
     * Requires the activity's application to be RenmefenApplication; any other type fails the cast
     * at construction.
     */
    init {
        (activity.application as RenmefenApplication).appComponent.inject(this)
    }
}
