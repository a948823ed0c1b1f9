package com.renmefen.rental.presentation.ui.widget.bounce;

/**
 * Hears a BounceScroller's pull: the state changes and, while dragging or settling, the offset in
 * pixels. atTop tells a pull down at the top from a pull up at the bottom.
 */
public interface BounceListener {

    void onPullStateChanged(boolean atTop, BounceScroller.BounceState state);

    /**
     * The offset is in pixels and never negative; atTop gives the direction.
     */
    void onPullOffset(boolean atTop, int offset);
}
