package com.renmefen.rental.presentation.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts an 8dp gap between the rows of a list, along its orientation (between cards of a
 * horizontal list, between rows of a vertical one); none before the first row.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACING_DP = 8f;

    private final int spacing;

    public SpacingItemDecoration(Context context) {
        // 8dp at density 2.0 is 16px.
        spacing = Math.round(SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position (one being removed, for instance) and the first row
        // get no gap, so the list starts flush.
        if (position == RecyclerView.NO_POSITION || position == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager, including a missing one, gets the vertical gap. The gap always
        // goes on the leading left or top edge.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(spacing, 0, 0, 0);
        } else {
            outRect.set(0, spacing, 0, 0);
        }
    }
}
