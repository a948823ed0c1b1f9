/*
 * Lifts a FrameLayout inside a CoordinatorLayout as a sibling RecyclerView scrolls. Any
 * RecyclerView sibling counts as a dependency, and each change sets the child's elevation to the
 * list's vertical scroll offset clamped to 0..20 pixels.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ElevationBehavior extends CoordinatorLayout.Behavior<FrameLayout> {
    public ElevationBehavior() {

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        if (dependency instanceof RecyclerView) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        int scrolled = ((RecyclerView) dependency).computeVerticalScrollOffset();
        float elevation = 20f;
        // scroll offset kept within 0..20
        child.setElevation((float) kotlin.ranges.RangesKt.coerceIn(scrolled, 0, (int) elevation));
        return true;
    }
}
