/*
 * Builds an Extra from a LocalizedItem, using the item id as the label and taking the value from
 * the locale entry whose code matches the one given at construction, ignoring case. When no entry
 * matches, the first entry is used instead.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.Locale2;
import com.renmefen.rental.data.api.model.LocalizedItem;
import com.renmefen.rental.domain.entity.Extra;
import com.renmefen.rental.domain.entity.ExtraValue;

public class NamedValueMapper implements Mapper<Extra, LocalizedItem> {

    /**
     * This is the locale code compared against each entry; it must be non-null, since
     * equalsIgnoreCase is called on it.
     */
    private String name;

    public NamedValueMapper(String name) {
        this.name = name;
    }

    @Override
    public Extra map(LocalizedItem data) {
        Extra extra = new Extra();

        extra.setLabel(data.getId());
        if (data.getLocales() != null) {
            // The loop does not stop at a match, so when several entries match, the last one wins.
            for (Locale2 locale : data.getLocales()) {
                if (name.equalsIgnoreCase(locale.getLocale())) {
                    extra.setValue(new ExtraValue(locale.getLabel(), locale.getValue()));
                }
            }
        }
        // Falls back to the first locale when none matches the requested one
        if (extra.getValue() == null && data.getLocales() != null && data.getLocales().size() != 0) {
            // This is reached only when no entry matched and the list is non-empty; with an empty
            // or null list the value stays unset.
            Locale2 locale = data.getLocales().get(0);

            extra.setValue(new ExtraValue(locale.getLabel(), locale.getValue()));
        }

        return extra;
    }

}
