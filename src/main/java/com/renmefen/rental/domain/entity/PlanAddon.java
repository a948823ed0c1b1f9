/*
 * Immutable add-on for a plan, except for its count, which can change after construction. Equality
 * and hashing cover every field, count included. A second constructor in the Kotlin
 * default-arguments style fills chosen parameters with defaults picked by a bit mask. The static
 * companion holds no state.
 */
package com.renmefen.rental.domain.entity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PlanAddon implements Serializable {

    public static final PlanAddonCompanion companion = new PlanAddonCompanion(null);

    private final String addonId;
    private final String name;
    private final String addonType;
    /**
     * Left non-final so setCount can change it. Because equals and hashCode read it, changing
     * count on an instance used as a hash set element or map key leaves it unfindable there.
     */
    private double count;
    private final double price;
    private final Double removeExcessPrice;

    public PlanAddon(
            final String id,
            final String name,
            final String addonType,
            final double count,
            final double price,
            final Double removeExcessPrice
    ) {
        this.addonId = id;
        this.name = name;
        this.addonType = addonType;
        this.count = count;
        this.price = price;
        this.removeExcessPrice = removeExcessPrice;
    }

    public final String getAddonId() {
        return this.addonId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAddonType() {
        return this.addonType;
    }

    public final void setCount(final double count) {
        this.count = count;
    }

    public final double getCount() {
        return this.count;
    }

    public final double getPrice() {
        return this.price;
    }

    public final Double getRemoveExcessPrice() {
        return this.removeExcessPrice;
    }

    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof PlanAddon) {
                final PlanAddon addon = (PlanAddon) o;
                // Intrinsics.areEqual is null-safe, and the two doubles use Double.compare, so NaN
                // counts as equal to itself.
                if (Intrinsics.areEqual((Object) this.addonId, (Object) addon.addonId)
                        && Intrinsics.areEqual((Object) this.name,
                        (Object) addon.name)
                        && Intrinsics.areEqual((Object) this.addonType,
                        (Object) addon.addonType)
                        && Double.compare(this.count, addon.count) == 0
                        && Double.compare(this.price, addon.price) == 0
                        && Intrinsics.areEqual((Object) this.removeExcessPrice,
                        (Object) addon.removeExcessPrice)) return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        final String addonId = this.addonId;
        // Uses standard 31-based chaining: each step adds the next field's hash and multiplies by
        // 31. Null strings and a null removeExcessPrice contribute 0.
        final int hashId = (addonId != null ? addonId.hashCode() : 0) * 31;
        final String name = this.name;
        final int hashName = (hashId + (name != null ? name.hashCode() : 0)) * 31;
        final String addonType = this.addonType;
        final int hashType =
                (hashName + (addonType != null ? addonType.hashCode() : 0)) * 31 + Double
                        .hashCode(this.count);
        final int hashPrice = (hashType * 31) + Double.hashCode(this.price);
        final Double removeExcess = this.removeExcessPrice;
        return hashPrice * 31 + (removeExcess != null ? removeExcess.hashCode() : 0);
    }

    public String toString() {
        return "PlanAddon(id=" + this.addonId + ", name=" + this.name + ", addonType=" + this
                .addonType + ", count=" + this.count + ", price=" + this.price + ", " +
                "removeExcessPrice=" + this.removeExcessPrice + ")";
    }

    // Bits of n4 select which optional arguments fall back to their defaults.
    public PlanAddon(final String s, final String s2, final String s3, final double n,
                     final double n2, final Double n3, final int n4,
                     final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 nulls the name, bit 16 sets the price to 0.0, and bit 32 nulls removeExcessPrice.
        // Other bits are ignored, the id, type and count are always taken as passed, and the
        // marker is never read. For example, n4 = 18 keeps s3 and n but gives a null name and a
        // price of 0.0.
        this(s, (n4 & 2) != 0 ? (String) null : (String) s2, s3, n,
                (n4 & 16) != 0 ? 0.0 : n2, (n4 & 32) != 0 ? (Double) null : (Double) n3);
    }

    public static final class PlanAddonCompanion {

        private PlanAddonCompanion() {
        }

        /**
         * Delegates to the private constructor; the marker is not read.
         */
        public PlanAddonCompanion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
