/*
 * Describes one place suggestion as a main and a secondary text line, an identifier, an optional
 * type and optional coordinates kept as a two-element latitude/longitude array. Either constructor
 * converts its position input into that array, leaving it null when no position is given, and
 * toString joins the two lines for display.
 */
package com.renmefen.rental.domain.entity;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceSuggestion2 implements Serializable {
    private String mainLine;
    private String subLine;
    private Double[] coordinates;
    private final String placeId;
    private String placeType;

    public final String getMainLine() {
        return this.mainLine;
    }

    public final String getSubLine() {
        return this.subLine;
    }

    public final Double[] getCoordinates() {
        return this.coordinates;
    }

    public final String getPlaceId() {
        return this.placeId;
    }


    public final String getPlaceType() {
        return this.placeType;
    }

    /**
     * Requires placeId and both text lines; placeType is not set here and stays null.
     */
    public PlaceSuggestion2(String placeId, String mainLine, String subLine, LatLng latLng) {
        Intrinsics.checkParameterIsNotNull(placeId, "placeId");
        Intrinsics.checkParameterIsNotNull(mainLine, "mainLine");
        Intrinsics.checkParameterIsNotNull(subLine, "subLine");
        this.mainLine = mainLine;
        this.subLine = subLine;
        Double[] coordinates = null;
        // A null latLng leaves coordinates null; otherwise index 0 holds latitude and index 1
        // longitude.
        if (latLng != null) {
             coordinates = new Double[] {
                     latLng.latitude,
                     latLng.longitude
             };
        }

        this.coordinates = coordinates;
        this.placeId = placeId;
    }

    /**
     * Only placeId is checked, so mainLine and subLine may be null; the pair's first value becomes
     * latitude and its second longitude.
     */
    public PlaceSuggestion2(String placeId, String mainLine, String subLine, Pair<Double, Double> position, String placeType) {
        Intrinsics.checkParameterIsNotNull(placeId, "placeId");
        this.mainLine = mainLine;
        this.subLine = subLine;
        Double[] coordinates = null;
        if (position != null) {
            coordinates = new Double[] {
                    position.getFirst(),
                    position.getSecond()
            };
        }

        this.coordinates = coordinates;
        this.placeId = placeId;
        this.placeType = placeType;
    }

    /**
     * Example: mainLine Plaza and subLine Madrid give Plaza, Madrid; a null subLine gives just
     * Plaza, and a null mainLine prints as null.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.mainLine);
        String subLine = this.subLine;
        String suffix = "";
        if (subLine != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(", ");
            sb2.append(subLine);
            suffix = sb2.toString();
        }
        sb.append(suffix);
        return sb.toString();
    }
}
