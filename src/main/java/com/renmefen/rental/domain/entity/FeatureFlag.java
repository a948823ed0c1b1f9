/*
 * Immutable on/off switch whose state is fixed when the object is built.
 */
package com.renmefen.rental.domain.entity;

public final class FeatureFlag {
    private final boolean enabled;

    public FeatureFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
