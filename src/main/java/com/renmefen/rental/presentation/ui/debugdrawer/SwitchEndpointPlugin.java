package com.renmefen.rental.presentation.ui.debugdrawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.palaima.debugdrawer.base.DebugModuleAdapter;

/**
 * Registered as a drawer module in BaseActivity.createDebugDrawer.
 */
public final class SwitchEndpointPlugin extends DebugModuleAdapter {
    // Holds no settings of its own: an empty slot in the drawer.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return new View(parent.getContext());
    }
}
