// Stand-in for the Google Places SDK for Android (not served here): one autocomplete result of the
// local places client. The texts come from the data file; a given CharacterStyle marks where the
// query matched, as the real SDK does.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final String matchedQuery;

    /** Built by the local places client; matchedQuery is the lower-case query that matched. */
    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, String matchedQuery) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.matchedQuery = matchedQuery;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(primaryText + ", " + secondaryText, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString result = new SpannableString(text);
        if (matchStyle == null || matchedQuery == null || matchedQuery.isEmpty()) {
            return result;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        int from = lower.indexOf(matchedQuery);
        while (from >= 0) {
            result.setSpan(CharacterStyle.wrap(matchStyle), from, from + matchedQuery.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = lower.indexOf(matchedQuery, from + matchedQuery.length());
        }
        return result;
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{placeId=" + placeId + ", text=" + primaryText + ", " + secondaryText + "}";
    }
}
