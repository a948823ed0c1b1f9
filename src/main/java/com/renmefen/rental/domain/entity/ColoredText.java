/*
 * Immutable pair of a text and a colour value, both required to be non-null at construction and
 * exposed only through getters.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ColoredText implements Serializable {
    private final String text;
    private final String color;

    /**
     * A null argument fails here before either field is assigned.
     */
    public ColoredText(String text, String color) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(color, "color");
        this.text = text;
        this.color = color;
    }

    public final String getText() {
        return this.text;
    }

    public final String getColor() {
        return this.color;
    }
}
