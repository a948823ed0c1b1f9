/*
 * Reads one divider drawable from the theme when built. For each laid-out row that is not the
 * list's last, getItemOffsets reserves space below the row and onDraw paints the drawable into
 * that space. Both steps use isLast and dividerHeight, so the reserved gap and the painted strip
 * match in size. With no divider in the theme, no space is reserved and nothing is drawn.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) under every row of a vertical list except
 * the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final Rect bounds = new Rect();

    public DividerItemDecoration(Context context) {
        // The drawable is taken out before recycle, because the TypedArray must not be read once
        // it has been recycled.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child, state)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Decorated bounds follow the layout position, so adding the translation keeps the
            // divider under its row while that row is animating.
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            int top = bottom - dividerHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(parent, view, state)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight());
        }
    }

    private int dividerHeight() {
        // A drawable with no intrinsic height reports -1, a colour for example, and still gets a
        // one-pixel strip.
        return Math.max(1, divider.getIntrinsicHeight());
    }

    private static boolean isLast(RecyclerView parent, View child, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }
}
