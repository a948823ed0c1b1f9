/*
 * Holds one advantage entry that Gson reads from JSON: a title, a subtitle and an image string,
 * each taken from the key of the same name. Each field carries @Expose, so Gson reads it even when
 * it is set to skip fields without that annotation. The getters, equals, hashCode and toString all
 * work on the same three fields.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiAdvantage {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("subtitle")
    private String subtitle;
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * @return {@link #title}
     */
    public final String getTitle() {
        return title;
    }

    /**
     * @return {@link #subtitle}
     */
    public final String getSubtitle() {
        return subtitle;
    }

    /**
     * @return {@link #image}
     */
    public final String getImage() {
        return image;
    }


    //region Equality

    @Override
    public boolean equals(Object obj) {
        // Compares title, subtitle and image in that order and returns false at the first
        // mismatch, with two nulls counting as equal; the class is final, so the instanceof test
        // cannot accept a subclass.
        if (this == obj) {
            return true;
        } else if (obj instanceof ApiAdvantage) {
            ApiAdvantage other = (ApiAdvantage) obj;
            if (title != null
                    ? !title.equals(other.title)
                    : other.title != null) {
                return false;
            }

            if (subtitle != null
                    ? !subtitle.equals(other.subtitle)
                    : other.subtitle != null) {
                return false;
            }

            return image != null
                    ? image.equals(other.image)
                    : other.image == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual 31 multiplier and counts a null as 0; for example, title
        // "a" (hash 97) with both other fields null gives 97, then 3007, then 93217.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        return result;
    }

    //endregion


    @Override
    public String toString() {
        // The image value is printed under the label imageRes.
        return "ApiAdvantage(" +

                "title=" + title + ", " +
                "subtitle=" + subtitle + ", " +
                "imageRes=" + image +

                ")";
    }

}
