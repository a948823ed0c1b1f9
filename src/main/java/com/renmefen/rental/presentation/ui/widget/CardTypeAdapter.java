/*
 * Array adapter that shows card category names in a spinner. The same bind method serves both the
 * closed view and the drop-down rows. It reuses a recycled row when one is given, or inflates the
 * stored layout, then writes the item's string into tv_card_name.
 */
package com.renmefen.rental.presentation.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renmefen.bipi.R;

import java.util.List;

/**
 * Spinner adapter for the card categories: each row is the given layout with the name in its
 * tv_card_name text.
 */
public class CardTypeAdapter extends ArrayAdapter<String> {

    /**
     * Kept so that bind can inflate the same layout for both kinds of view.
     */
    private final int layoutRes;

    public CardTypeAdapter(Context context, int layoutRes, List<String> types) {
        super(context, layoutRes, types);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    private View bind(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so every row of layoutRes must contain tv_card_name.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        TextView name = view.findViewById(R.id.tv_card_name);
        // The string at this position in the list given to the constructor.
        name.setText(getItem(position));
        return view;
    }
}
