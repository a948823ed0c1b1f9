package com.renmefen.rental.presentation.ui.debugdrawer;

/**
 * Registered as a drawer module in BaseActivity.createDebugDrawer.
 */
public final class SwitchEndpointPlugin implements io.palaima.debugdrawer.a.a_2 {}
