/*
 * Flattens a list of sections into one run of adapter positions. Each section takes a header row
 * if hasHeader says so, then its items, then a footer row if hasFooter says so. locate walks the
 * sections from the first on every lookup, so each view-type or bind call costs time in proportion
 * to the number of sections. Headers and footers get the negative types -1 and -2, which cannot
 * clash with item types. The final overrides route creation and binding to the subclass hooks by
 * those types.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter of sections. Each section shows an optional header, its items and an
 * optional footer, in that order; subclasses give the counts and make and bind the three kinds of
 * rows. Item view types come from getItemViewType(section, position) and must not be negative.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public boolean hasHeader(int section) {
        return true;
    }

    public boolean hasFooter(int section) {
        return false;
    }

    public int getItemViewType(int section, int position) {
        return 0;
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(ItemViewHolder holder, int section, int position, int viewType);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder holder, int section, int viewType);

    public abstract FooterViewHolder onCreateFooterViewHolder(ViewGroup parent);

    @Override
    public final int getItemCount() {
        int count = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            count += rowsOf(section);
        }
        return count;
    }

    @Override
    public final int getItemViewType(int adapterPosition) {
        int[] row = locate(adapterPosition);
        // Header and footer rows report their fixed types. Item rows ask the subclass, passing the
        // section and the position within that section.
        if (row[1] == TYPE_HEADER || row[1] == TYPE_FOOTER) {
            return row[1];
        }
        return getItemViewType(row[0], row[2]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        int[] row = locate(adapterPosition);
        int section = row[0];
        // Footer rows are created but get no bind call.
        if (row[1] == TYPE_HEADER) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section, TYPE_HEADER);
        } else if (row[1] != TYPE_FOOTER) {
            // The item type is computed again here, so the subclass must return the same value it
            // gave when the holder was created.
            onBindItemViewHolder((ItemViewHolder) holder, section, row[2], getItemViewType(section, row[2]));
        }
    }

    private int rowsOf(int section) {
        return (hasHeader(section) ? 1 : 0) + getItemCount(section) + (hasFooter(section) ? 1 : 0);
    }

    /** Section, kind (TYPE_HEADER, TYPE_FOOTER or 0 for an item) and item position of a row. */
    private int[] locate(int adapterPosition) {
        int start = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            int rows = rowsOf(section);
            // Example: section 0 has a header and 2 items (3 rows), and section 1 has a header and
            // 1 item. Position 4 falls in section 1 at offset 1, which is past the header, so it
            // is item position 0.
            if (adapterPosition < start + rows) {
                int offset = adapterPosition - start;
                boolean header = hasHeader(section);
                if (header && offset == 0) {
                    return new int[]{section, TYPE_HEADER, -1};
                }
                int position = offset - (header ? 1 : 0);
                // An offset beyond the items can only be the footer, since rowsOf counts that
                // extra row only when hasFooter is true.
                if (position >= getItemCount(section)) {
                    return new int[]{section, TYPE_FOOTER, -1};
                }
                return new int[]{section, 0, position};
            }
            start += rows;
        }
        // Positions at or past getItemCount() fall through every section; at this point start
        // holds the total row count.
        throw new IndexOutOfBoundsException("No row at " + adapterPosition + " of " + start);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
