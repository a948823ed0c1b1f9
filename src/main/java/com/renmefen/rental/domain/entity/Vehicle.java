/*
 * Describes a rental vehicle built up through chainable setters and identified for equality by its
 * id alone. Static helpers turn raw size and category labels into display text from the given
 * Android context, passing unrecognized labels through unchanged and returning a shared unknown
 * string for null.
 */
package com.renmefen.rental.domain.entity;

import android.content.Context;

import com.renmefen.bipi.R;

import java.io.Serializable;
import java.util.List;

public class Vehicle implements Serializable {
    private String id;
    private String brand;
    private String model;
    private String transmission;
    private String size;
    /**
     * Stored as handed in; setFeatures keeps the caller's list rather than copying it.
     */
    private List<String> features;
    private int passengers;
    private int doors;
    private ContactInfo owner;
    private boolean soldOut;
    private String notes;

    public String getId() {
        return id;
    }

    public Vehicle setId(String id) {
        this.id = id;
        return this;
    }

    public String getBrand() {
        return brand;
    }

    public Vehicle setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public String getModel() {
        return model;
    }

    public Vehicle setModel(String model) {
        this.model = model;
        return this;
    }

    public String getTransmission() {
        return transmission;
    }

    public Vehicle setTransmission(String transmission) {
        this.transmission = transmission;
        return this;
    }

    public String getSize() {
        return size;
    }

    public Vehicle setSize(String size) {
        this.size = size;
        return this;
    }

    public List<String> getFeatures() {
        return features;
    }

    public Vehicle setFeatures(List<String> features) {
        this.features = features;
        return this;
    }

    public Vehicle setPassengers(int passengers) {
        this.passengers = passengers;
        return this;
    }

    public Vehicle setDoors(int doors) {
        this.doors = doors;
        return this;
    }

    public Vehicle setOwner(ContactInfo owner) {
        this.owner = owner;
        return this;
    }

    public Vehicle setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
        return this;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public String getNotes() {
        return notes;
    }

    public Vehicle setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    /**
     * Requires an exact class match, so a subclass instance never equals a plain Vehicle; only id
     * is compared, so two objects with different details but the same id are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Vehicle vehicle1 = (Vehicle) o;
        return id.equals(vehicle1.id);
    }

    /**
     * Matches equals because both use only id; both dereference it, so id must be set before a
     * vehicle is compared or placed in a hash collection.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        // A null brand or model prints as the word null.
        return brand + " " +  model;
    }

    /**
     * Example: size Medianos and category Compacto give the medium-size string, a space, then the
     * compact-category string.
     */
    public static String formatSizeAndCategory(Context context, String size, String category)
    {
        return translateSize(context, size) + ' ' + translateCategory(context, category);
    }

    public static String translateSize(Context context, String size) {

        if(size == null) {
            return context.getString(R.string.unknown);
        }

        // Matching is exact and case-sensitive; any other non-null label, such as a lowercase
        // variant, is returned as given.
        switch(size) {
            case "Peque\u00f1os": return context.getString(R.string.small_size);
            case "Medianos": return context.getString(R.string.medium_size);
            case "Grandes": return context.getString(R.string.large_size);
            default: return size;
        }
    }

    public static String translateCategory(Context context, String category) {

        if(category == null) {
            return context.getString(R.string.unknown);
        }

        // Four category labels are recognized; anything else passes through unchanged.
        switch(category) {
            case "9 Plazas": return context.getString(R.string.van_category);
            case "B\u00e1sico": return context.getString(R.string.basic_category);
            case "Compacto": return context.getString(R.string.compact_category);
            case "7 Plazas": return context.getString(R.string.mini_van_category);
            default: return category;
        }
    }
}
