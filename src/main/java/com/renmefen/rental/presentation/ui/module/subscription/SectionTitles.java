/*
 * String resource ids for the city list's two section headers, indexed by section: home delivery
 * at 0, per province at 1.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import com.renmefen.bipi.R;

public final class SectionTitles {
    private static final Integer[] sectionTitles;

    public static final Integer[] getSectionTitles() {
        return sectionTitles;
    }

    static {
        Integer[] titles = new Integer[]{R.string.with_home_delivery, R.string.per_province};
        sectionTitles = titles;
    }
}
