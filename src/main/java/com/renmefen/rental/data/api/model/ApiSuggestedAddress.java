/*
 * Represents one suggested address that Gson reads: an id, a place id, an address title and
 * subtitle, a coordinate pair held in a Double array, and an icon string. Equals, hashCode and
 * toString handle the array by content through java.util.Arrays rather than by reference. As a
 * result, two instances holding the same values compare equal and hash alike.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class ApiSuggestedAddress {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("placeId")
    private String placeId;
    @Expose
    @SerializedName("addressTitle")
    private String addressTitle;
    @Expose
    @SerializedName("addressSubtitle")
    private String addressSubtitle;
    /**
     * A Double[] rather than a double[], so its elements can be null; the order of values is
     * whatever the JSON array holds, and nothing checks its length.
     */
    @Expose
    @SerializedName("latLng")
    private Double[] latLng;
    @Expose
    @SerializedName("icon")
    private String icon;

    /**
     * @return {@link #id}
     */
    public final String getId() {
        return id;
    }

    /**
     * @return {@link #placeId}
     */
    public final String getPlaceId() {
        return placeId;
    }

    /**
     * @return {@link #addressTitle}
     */
    public final String getAddressTitle() {
        return addressTitle;
    }

    /**
     * @return {@link #addressSubtitle}
     */
    public final String getAddressSubtitle() {
        return addressSubtitle;
    }

    /**
     * @return {@link #latLng}
     */
    public final Double[] getLatLng() {
        // Returns the stored array itself, so writing into it changes what this object's equals
        // and hashCode report.
        return latLng;
    }

    /**
     * @return {@link #icon}
     */
    public final String getIcon() {
        return icon;
    }


    //region Equality

    @Override
    public boolean equals(Object obj) {
        // Compares id, placeId, addressTitle, addressSubtitle, latLng and icon in that order and
        // stops at the first difference. Arrays.equals matches elements with Double.equals, so NaN
        // matches NaN while 0.0 and -0.0 differ.
        if (this == obj) {
            return true;
        } else if (obj instanceof ApiSuggestedAddress) {
            ApiSuggestedAddress other = (ApiSuggestedAddress) obj;
            if (id != null
                    ? !id.equals(other.id)
                    : other.id != null) {
                return false;
            }

            if (placeId != null
                    ? !placeId.equals(other.placeId)
                    : other.placeId != null) {
                return false;
            }

            if (addressTitle != null
                    ? !addressTitle.equals(other.addressTitle)
                    : other.addressTitle != null) {
                return false;
            }

            if (addressSubtitle != null
                    ? !addressSubtitle.equals(other.addressSubtitle)
                    : other.addressSubtitle != null) {
                return false;
            }

            // Arrays are compared by content here, matching the hash
            if (latLng != null
                    ? !Arrays.equals(latLng, other.latLng)
                    : other.latLng != null) {
                return false;
            }

            return icon != null
                    ? icon.equals(other.icon)
                    : other.icon == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (placeId != null ? placeId.hashCode() : 0);
        result = 31 * result + (addressTitle != null ? addressTitle.hashCode() : 0);
        result = 31 * result + (addressSubtitle != null ? addressSubtitle.hashCode() : 0);
        // Arrays.hashCode starts from 1 and folds in each element's hash with 31, adding 0 for a
        // null element; this keeps it consistent with the content comparison in equals.
        result = 31 * result + (latLng != null ? Arrays.hashCode(latLng) : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }

    //endregion


    @Override
    public String toString() {
        // Arrays.toString prints the coordinates as a bracketed list such as [1.0, 2.0], or as
        // null when the array is absent.
        return "ApiSuggestedAddress(" +

                "id=" + id + ", " +
                "placeId=" + placeId + ", " +
                "addressTitle=" + addressTitle + ", " +
                "addressSubtitle=" + addressSubtitle + ", " +
                "latLng=" + Arrays.toString(latLng) + ", " +
                "icon=" + icon +

                ")";
    }
}
