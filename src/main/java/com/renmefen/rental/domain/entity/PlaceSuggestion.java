/*
 * Immutable value for one place suggestion: two identifiers, a title with an optional subtitle, a
 * coordinate pair and optional extra text. The constructor rejects null for id, placeId, title and
 * latLng, so only subtitle and extraInfo can be null. equals and hashCode compare all six fields,
 * and toString builds the display label from title and subtitle.
 */
package com.renmefen.rental.domain.entity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceSuggestion {
    private final String id;
    private final String placeId;
    private final String title;
    private final String subtitle;
    /**
     * Pair of boxed doubles whose equality is component by component, so two suggestions match
     * only when both coordinates are equal as Double values.
     */
    private final Pair<Double, Double> latLng;
    private final String extraInfo;

    public PlaceSuggestion(String id, String placeId, String title, String subtitle, Pair<Double, Double> latLng, String extraInfo) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(placeId, "placeId");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(latLng, "latLng");
        this.id = id;
        this.placeId = placeId;
        this.title = title;
        this.subtitle = subtitle;
        this.latLng = latLng;
        this.extraInfo = extraInfo;
    }

    public final String getId() {
        return id;
    }

    public final String getPlaceId() {
        return placeId;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final Pair<Double, Double> getLatLng() {
        return latLng;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        // The label is the title, plus ", " and the subtitle when one exists. For example, title
        // "Central Station" with subtitle "Downtown" gives "Central Station, Downtown", and a null
        // subtitle gives just "Central Station".
        String str = subtitle;
        return title + (str != null ? ", " + str : "");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaceSuggestion)) return false;
        PlaceSuggestion that = (PlaceSuggestion) o;
        // Intrinsics.areEqual is a null-safe equals, so two null subtitles or two null extraInfo
        // values count as equal.
        return Intrinsics.areEqual(id, that.id) &&
                Intrinsics.areEqual(placeId, that.placeId) &&
                Intrinsics.areEqual(title, that.title) &&
                Intrinsics.areEqual(subtitle, that.subtitle) &&
                Intrinsics.areEqual(latLng, that.latLng) &&
                Intrinsics.areEqual(extraInfo, that.extraInfo);
    }

    @Override
    public int hashCode() {
        // Folds each field's hash with multiplier 31, in the same order as equals and with 0 for
        // null, so equal suggestions always hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (placeId != null ? placeId.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (latLng != null ? latLng.hashCode() : 0);
        result = 31 * result + (extraInfo != null ? extraInfo.hashCode() : 0);
        return result;
    }
}
