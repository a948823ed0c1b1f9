/*
 * Holds the two header string ids in the order the history adapter indexes them: ongoing first,
 * then finished.
 */
package com.renmefen.rental.presentation.ui.module.history;

import com.renmefen.bipi.R;

public final class SectionTitles {

    private static final Integer[] sectionTitles = new Integer[] {
            R.string.on_going_bookings,
            R.string.finished_bookings
    };

    public static Integer[] getSectionTitles() {
        return sectionTitles;
    }
}
