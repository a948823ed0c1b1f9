/*
 * Holds start and end hours from the JSON keys start and end, as primitive ints.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TimeRange {

    /**
     * A missing key yields 0, and nothing here checks that end comes after start.
     */
    @SerializedName("start")
    @Expose
    private int startHour;
    @SerializedName("end")
    @Expose
    private int endHour;

    public final int getStartHour() {
        return startHour;
    }

    public final int getEndHour() {
        return endHour;
    }

}
