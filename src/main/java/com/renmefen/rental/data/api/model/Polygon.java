/*
 * Holds coordinate data that Gson parses from the key coordinates.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Polygon {

    /**
     * Parsed as a list of lists, each element a Double array holding one point; it stays null if
     * the key is absent.
     */
    @SerializedName("coordinates")
    @Expose
    private List<List<Double[]>> coordinates = null;

    public List<List<Double[]>> getCoordinates() {
        return coordinates;
    }
}
