/*
 * Holds a city record with a key, a display name and a nullable favourite flag, all read by Gson,
 * and gives it value-based equals, hashCode and toString over those three fields.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class City {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This is a boxed Boolean, so a missing fav key leaves null rather than false, and using
     * isFavorite() directly in a condition throws on null.
     */
    @SerializedName("fav")
    @Expose
    private Boolean favorite;

    public final String getKey() {
        return key;
    }

    public final String getName() {
        return name;
    }

    public final Boolean isFavorite() {
        return favorite;
    }

    /**
     * Two cities match only if key, name and favorite are all equal, with two nulls counting as
     * equal. The same city with and without the favourite flag is therefore unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof City) {
                City other = (City)o;
                if (Intrinsics.areEqual(this.key, other.key) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.favorite, other.favorite)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * A city with all fields null hashes to 0. A non-null favorite adds Boolean.hashCode, which is
     * 1231 for true and 1237 for false.
     */
    @Override
    public int hashCode() {
        String value = this.key;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.name;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        Boolean favoriteValue = this.favorite;
        return result + (favoriteValue != null ? favoriteValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApiCity(key=" + this.key + ", name=" + this.name + ", fav=" + this.favorite + ")";
    }
}
