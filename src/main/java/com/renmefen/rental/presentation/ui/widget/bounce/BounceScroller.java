/*
 * Takes over a vertical drag only once the drag passes the touch slop and the content can no
 * longer scroll that way. Each move then adds half the finger travel to offset, which stays on the
 * pull's side: never below 0 at the top, never above 0 at the bottom. applyOffset moves the
 * content and the header by offset. On release, settleTo animates offset to 0 or to the header
 * height and sets the end state only after the animation finishes. Listener calls follow every
 * offset change and every real state change.
 */
package com.renmefen.rental.presentation.ui.widget.bounce;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * A container that lets its content (the first child, e.g. a list) be pulled past its ends and
 * springs back. At the top, with pull-to-refresh enabled, a header view (setHeaderView) is
 * uncovered; released past the header's height the content settles with the header showing
 * (STATE_FIT_EXTRAS, then STATE_WAITING: the time to refresh) until finishRefresh() is called.
 * Otherwise it springs back (STATE_FIT_CONTENT). The finger travel is halved.
 */
public class BounceScroller extends FrameLayout {

    public enum BounceState {
        /** Pulling, not yet far enough to refresh. */
        STATE_SHOW,
        /** Pulled far enough: releasing now refreshes. */
        STATE_OVER,
        /** Released and settled with the header showing: refreshing. */
        STATE_WAITING,
        /** Back to the content alone. */
        STATE_FIT_CONTENT,
        /** Settling onto the header after a release past the threshold. */
        STATE_FIT_EXTRAS
    }

    private static final long SETTLE_DURATION = 250;

    private final int touchSlop;
    private View headerView;
    private BounceListener bounceListener;
    private boolean pullToRefreshEnabled;

    private BounceState state = BounceState.STATE_FIT_CONTENT;
    private boolean dragging;
    private boolean draggingAtTop;
    private float downY;
    private float lastY;
    /**
     * Current pull in pixels: positive when the top is pulled down, negative when the bottom is
     * pulled up, 0 at rest.
     */
    private int offset;
    private ValueAnimator settleAnimator;

    public BounceScroller(Context context) {
        this(context, null);
    }

    public BounceScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    public void setBounceListener(BounceListener listener) {
        bounceListener = listener;
    }

    /** Places the header above the content, hidden until the content is pulled down. */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(header, frameParams);
            // At offset 0 this leaves the new header invisible. Its height is 0 until it is laid
            // out, so onLayout applies the offset again once the height is known.
            applyOffset();
        }
    }

    /** Ends a refresh: the header slides away and the content returns to its place. */
    public void finishRefresh() {
        settleTo(0, BounceState.STATE_FIT_CONTENT);
    }

    private View content() {
        // The content is the first child that is not the header, so the content may be added
        // before or after setHeaderView.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        return headerView != null ? headerView.getHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header's translation depends on its measured height, so it is recomputed after each
        // layout.
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        // While refreshing or settling onto the header, no new pull can start and the children
        // keep the touch stream.
        if (content == null || state == BounceState.STATE_WAITING || state == BounceState.STATE_FIT_EXTRAS) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // If canScrollVertically(-1) is false, the content is at its top, so a
                    // downward drag starts a top pull. At the bottom, an upward drag starts a
                    // bottom pull. A drag the content can still scroll is left to the content.
                    if (dy > 0 && !content.canScrollVertically(-1)) {
                        startDrag(true, event.getY());
                    } else if (dy < 0 && !content.canScrollVertically(1)) {
                        startDrag(false, event.getY());
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag(boolean atTop, float y) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        dragging = true;
        draggingAtTop = atTop;
        lastY = y;
        setState(BounceState.STATE_SHOW);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && content() != null
                    && state != BounceState.STATE_WAITING && state != BounceState.STATE_FIT_EXTRAS;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Halving the travel gives the rubber-band feel: a 30px finger move adds 15px of
                // offset.
                int change = Math.round(dy / 2f);
                // The clamp keeps a top pull from crossing into a bottom pull. Pushing a top pull
                // back up stops at 0.
                offset = draggingAtTop ? Math.max(0, offset + change) : Math.min(0, offset + change);
                applyOffset();
                notifyOffset();
                if (draggingAtTop && pullToRefreshEnabled) {
                    // Crossing the header height switches between STATE_OVER and STATE_SHOW in
                    // both directions. With a header of height 0, the state stays STATE_SHOW.
                    setState(offset >= headerHeight() && headerHeight() > 0 ? BounceState.STATE_OVER : BounceState.STATE_SHOW);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a top pull released in STATE_OVER keeps the header showing; CANCEL counts
                // as a release.
                if (draggingAtTop && pullToRefreshEnabled && state == BounceState.STATE_OVER) {
                    setState(BounceState.STATE_FIT_EXTRAS);
                    settleTo(headerHeight(), BounceState.STATE_WAITING);
                } else {
                    settleTo(0, BounceState.STATE_FIT_CONTENT);
                }
                return true;
            default:
                return true;
        }
    }

    private void settleTo(int target, final BounceState endState) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // Each settle starts from the current offset, so it continues from wherever a cancelled
        // settle stopped.
        settleAnimator = ValueAnimator.ofInt(offset, target);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animation -> {
            offset = (int) animation.getAnimatedValue();
            applyOffset();
            notifyOffset();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // Cancelling an Animator also calls onAnimationEnd. This flag keeps a cancelled settle
            // from overwriting the state set by its replacement.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    setState(endState);
                }
            }
        });
        settleAnimator.start();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setTranslationY(offset - headerHeight());
            // The header is visible only for a positive offset; it stays invisible at rest and
            // during bottom pulls.
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void notifyOffset() {
        if (bounceListener != null) {
            bounceListener.onPullOffset(draggingAtTop, Math.abs(offset));
        }
    }

    private void setState(BounceState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (bounceListener != null) {
            // draggingAtTop is whatever the last drag set, so the state changes of finishRefresh
            // report the side of the pull that started the refresh.
            bounceListener.onPullStateChanged(draggingAtTop, newState);
        }
    }
}
