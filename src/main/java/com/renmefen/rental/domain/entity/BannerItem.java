/*
 * Immutable banner entry pairing an image reference with a title and subtitle plus two flags, all
 * fixed at construction.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class BannerItem implements Serializable {

    private final String image;
    private final String title;
    private final String subtitle;
    private final boolean featured;
    private final boolean visible;

    /**
     * The three text arguments must be non-null; the Kotlin check throws before any field is set
     * if one is null, while the two flags have no such constraint.
     */
    public BannerItem(String image, String title, String subtitle,  boolean featured, boolean visible) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.featured = featured;
        this.visible = visible;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final boolean isFeatured() {
        return this.featured;
    }
}
