/*
 * Immutable city value with a key, a name and a favourite flag, compared and hashed on all three.
 */
package com.renmefen.rental.domain.entity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class City implements Serializable {

    private final String key;
    private final String name;
    private final boolean favorite;

    /**
     * The parameter named equals sets the favorite flag.
     */
    public City(final String key, final String name, final boolean equals) {
        this.key = key;
        this.name = name;
        this.favorite = equals;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof City) {
                final City city = (City) o;
                // Intrinsics.areEqual treats two nulls as equal, so cities with null key and name
                // still match when their flags agree.
                if (Intrinsics.areEqual((Object) this.key, (Object) city.key) && Intrinsics.areEqual((Object) this.name,
                        (Object) city.name)
                        && this.favorite == city.favorite) return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        final String key = this.key;
        int hashKey = key != null ? key.hashCode() : 0;
        final String name = this.name;
        final int hashName = name != null ? name.hashCode() : 0;
        final boolean fav = this.favorite;
        // Combines the parts with the usual 31 multiplier. For example, a null key, a null name
        // and favorite true give ((0*31+0)*31)+1 = 1.
        return ((hashKey * 31 + hashName) * 31) + (fav ? 1 : 0);
    }

    public String toString() {
        return "City(key=" + this.key + ", name=" + this.name + ", fav=" + this.favorite + ")";
    }
}
