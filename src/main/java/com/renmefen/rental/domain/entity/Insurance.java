/*
 * Insurance option identified by its code, carrying a name, description, coverage text, daily
 * price, deductible, terms, and optional excess and maximum cover. Most setters return this for
 * chaining, but setTerms, setExcess and setMaxCover return void. Equality and hashing use the code
 * alone, so two options with the same code but different prices are equal.
 */
package com.renmefen.rental.domain.entity;

import android.content.Context;

import com.renmefen.bipi.R;

import java.io.Serializable;

public class Insurance implements Serializable {

    private String code;
    private String name;
    private String description;
    private String coverage;
    private double dailyPrice;
    private double deductible;
    private String terms;
    /**
     * Boxed so that null can mean no value, unlike dailyPrice and deductible, which default to
     * 0.0.
     */
    private Double excess;
    private Double maxCover;

    /**
     * Private, so code outside this class must supply a code through the public constructor.
     */
    private Insurance() {
    }

    public Insurance(final String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public Insurance setName(final String name) {
        this.name = name;
        return this;
    }

    public Insurance setDescription(final String description) {
        this.description = description;
        return this;
    }

    /**
     * Localises the coverage text, not the name. Three fixed coverage values, compared ignoring
     * case, map to string resources. Any other value is returned as it is, and null gives an empty
     * string.
     */
    public String getLocalizedName(final Context context) {
        if (coverage == null) {
            return "";
        }
        if ("seguro a terceros".equalsIgnoreCase(coverage)) {
            return context.getString(R.string.third_party_insurance);

        } else if ("seguro a todo riesgo".equalsIgnoreCase(coverage)) {
            return context.getString(R.string.comprehensive_insurance);

        } else if ("seguro total".equalsIgnoreCase(coverage)) {
            return context.getString(R.string.total_insurance);

        } else {
            return coverage;
        }
    }

    public Insurance setCoverage(final String coverage) {
        this.coverage = coverage;
        return this;
    }

    public double getDailyPrice() {
        return this.dailyPrice;
    }

    public Insurance setDailyPrice(final double dailyPrice) {
        this.dailyPrice = dailyPrice;
        return this;
    }

    public double getDeductible() {
        return this.deductible;
    }

    public Insurance setDeductible(final double deductible) {
        this.deductible = deductible;
        return this;
    }

    public void setTerms(final String terms) {
        this.terms = terms;
    }

    public String getTerms() {
        return this.terms;
    }

    public void setExcess(final Double excess) {
        this.excess = excess;
    }

    public Double getExcess() {
        return this.excess;
    }

    public void setMaxCover(final Double maxCover) {
        this.maxCover = maxCover;
    }

    public Double getMaxCover() {
        return this.maxCover;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            final Insurance insurance = (Insurance) o;
            // code must be non-null here and in hashCode, since both call methods on it directly.
            return this.code.equals(insurance.code);
        }
    }

    @Override
    public int hashCode() {
        return this.code.hashCode();
    }
}
