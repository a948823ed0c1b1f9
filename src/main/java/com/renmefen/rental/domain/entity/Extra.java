/*
 * Mutable label-and-value pair whose setters return this for chaining. The value is an ExtraValue,
 * and either part may be null.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

public class Extra implements Serializable {

    private String label;
    private ExtraValue value;

    public String getLabel() {
        return this.label;
    }

    public Extra setLabel(final String label) {
        this.label = label;
        return this;
    }

    public Extra setValue(final ExtraValue value) {
        this.value = value;
        return this;
    }

    public ExtraValue getValue() {
        return this.value;
    }
}
