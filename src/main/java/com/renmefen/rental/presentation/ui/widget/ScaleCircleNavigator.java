/*
 * Sizes itself so every dot fits at its largest radius, and centres the row in whatever width it
 * is given. The pager's scroll callbacks store the current page and the fraction scrolled toward
 * the next one. onDraw turns these into a selection weight for each dot, and that weight sets both
 * the dot's radius and its colour. Touch handling maps the lift point to the nearest dot centre
 * through the same centerX used for drawing, so taps line up with what is shown.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * A row of page dots for a MagicIndicator: the current page's dot is larger and in the selected
 * colour, and both size and colour blend between dots while the pager scrolls. Tapping a dot
 * reports its index to the click listener.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final int minRadius;
    private final int maxRadius;
    private final int circleSpacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int circleCount;
    private int normalCircleColor = 0xFFCCCCCC;
    private int selectedCircleColor = 0xFF555555;
    private OnCircleClickListener circleClickListener;

    private int currentIndex;
    private float positionOffset;

    public ScaleCircleNavigator(Context context) {
        super(context);
        minRadius = UIUtil.dip2px(context, 3);
        maxRadius = UIUtil.dip2px(context, 4);
        circleSpacing = UIUtil.dip2px(context, 8);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setCircleCount(int count) {
        circleCount = count;
        // Keeps the current index inside the new count; a count of 0 resets it to 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
        setClickable(listener != null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a slot of the largest diameter, so a growing dot never reaches its
        // neighbour. For example, 5 dots of 4px radius with 8px spacing need 5*8 + 4*8 = 72px,
        // plus padding.
        int width = circleCount <= 0 ? 0
                : circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing + getPaddingLeft() + getPaddingRight();
        int height = maxRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerX(int index) {
        float contentWidth = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * circleSpacing;
        // Centring uses the actual width rather than the padding, so the row stays in the middle
        // even when the view is laid out wider than it asked for.
        float start = (getWidth() - contentWidth) / 2f;
        return start + maxRadius + index * (maxRadius * 2 + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            float selection;
            // Only the current dot and the one after it share the weight. With currentIndex 2 and
            // offset 0.3, dot 2 gets 0.7 and dot 3 gets 0.3, so one dot shrinks as the next grows.
            if (i == currentIndex) {
                selection = 1f - positionOffset;
            } else if (i == currentIndex + 1) {
                selection = positionOffset;
            } else {
                selection = 0f;
            }
            float radius = minRadius + (maxRadius - minRadius) * selection;
            paint.setColor(ArgbEvaluatorHolder.eval(selection, normalCircleColor, selectedCircleColor));
            canvas.drawCircle(centerX(i), centerY, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        // Every event, ACTION_DOWN included, returns true so the gesture keeps coming here and the
        // UP arrives. Only UP picks a dot: the nearest one by horizontal distance, so a tap
        // between two dots still selects one.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < circleCount; i++) {
                float distance = Math.abs(event.getX() - centerX(i));
                if (distance < best) {
                    best = distance;
                    nearest = i;
                }
            }
            circleClickListener.onClick(nearest);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        currentIndex = position;
        positionOffset = offset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }
}
