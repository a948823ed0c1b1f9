/*
 * Mutable rental extra with code, brand, model, label, price, description, notes and an included
 * flag, built through chainable setters. getLocalizedName turns a few fixed label texts into
 * Android string resources. Equality covers code, brand, model, label, price and description, but
 * not notes or included.
 */
package com.renmefen.rental.domain.entity;

import android.content.Context;

import com.renmefen.bipi.R;

public class Equipment {
    private String code;
    private String brand;
    private String model;
    private String label;
    private double price;
    private String description;
    private String notes;
    private boolean included;

    public String getCode() {
        return code;
    }

    public Equipment setCode(String code) {
        this.code = code;
        return this;
    }

    public Equipment setIncluded(boolean included) {
        this.included = included;
        return this;
    }

    public String getBrand() {
        return brand;
    }

    public Equipment setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public Equipment setModel(String model) {
        this.model = model;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public Equipment setLabel(String label) {
        this.label = label;
        return this;
    }

    public double getPrice() {
        return price;
    }

    public Equipment setPrice(double price) {
        this.price = price;
        return this;
    }

    public Equipment setDescription(String description) {
        this.description = description;
        return this;
    }


    /**
     * Label matching ignores case. An unknown label is returned unchanged, and a null label gives
     * an empty string rather than null.
     */
    public String getLocalizedName(Context context) {
        if (label == null) {
            return "";
        } else if ("gps".equalsIgnoreCase(label)) {
            return context.getString(R.string.gps);

        } else if ("cadenas nieve".equalsIgnoreCase(label)) {
            return context.getString(R.string.snow_chains);

        } else if ("silla (0-18kg)".equalsIgnoreCase(label)) {
            // Both seat sizes share one format resource, with the weight range passed as its
            // argument.
            return context.getString(R.string.child_seat, "0-18kg");

        } else if ("silla (9-36kg)".equalsIgnoreCase(label)) {
            return context.getString(R.string.child_seat, "9-36kg");

        } else if ("alzador ni\u00f1o".equalsIgnoreCase(label)) {
            return context.getString(R.string.child_booster);

        } else {
            return label;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Equipment equipment = (Equipment) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // how hashCode hashes the bits of price below.
        if (Double.compare(equipment.price, price) != 0) return false;
        // code and brand are dereferenced without a null check, so both must be set before
        // comparing or hashing.
        if (!code.equals(equipment.code)) return false;
        if (!brand.equals(equipment.brand)) return false;
        if (model != null ? !model.equals(equipment.model) : equipment.model != null)
            return false;
        if (label != null ? !label.equals(equipment.label) : equipment.label != null)
            return false;
        return description != null ? description.equals(equipment.description) : equipment.description == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = code.hashCode();
        result = 31 * result + brand.hashCode();
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        // Folds the 64-bit pattern of price into an int by XOR-ing its two halves, the same mix
        // Double.hashCode uses.
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a setter chain.
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotesValue() {
        return notes;
    }
}
