/*
 * Describes a vehicle type as Gson reads it: an id, category and size strings with their numeric
 * indexes, a main vehicle, an image string, a list of secondary vehicle strings, extra details in
 * an ApiContactInfo, a sold-out flag and an info URL. Other models here nest it under the
 * vehicletype key. Each getter returns its field as stored, with no checks.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiVehicleType {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("size")
    private String size;

    @Expose
    @SerializedName("mainVehicle")
    private String mainVehicle;

    @Expose
    @SerializedName("vehicleImg")
    private String vehicleImg;

    @Expose
    @SerializedName("secondaryVehicles")
    private List<String> secondaryVehicles;

    /**
     * categoryIndex and sizeIndex are primitive ints, so a missing key reads as 0, which cannot be
     * told apart from a real index of 0.
     */
    @Expose
    @SerializedName("categoryIndex")
    private int categoryIndex;

    @Expose
    @SerializedName("sizeIndex")
    private int sizeIndex;

    @Expose
    @SerializedName("extraDetails")
    private ApiContactInfo extraDetails;

    /**
     * Primitive, so an absent soldOut key reads as false.
     */
    @Expose
    @SerializedName("soldOut")
    private boolean soldOut;

    @Expose
    @SerializedName("infoUrl")
    private String infoUrl;

    /**
     * @return {@link #id}
     */
    public String getId() {
        return id;
    }

    /**
     * @return {@link #category}
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return {@link #size}
     */
    public String getSize() {
        return size;
    }

    /**
     * @return {@link #mainVehicle}
     */
    public String getMainVehicle() {
        return mainVehicle;
    }

    /**
     * @return {@link #vehicleImg}
     */
    public String getVehicleImg() {
        return vehicleImg;
    }

    /**
     * @return {@link #secondaryVehicles}
     */
    public List<String> getSecondaryVehicles() {
        // Returns the list itself rather than a copy, so changes made by callers show in this
        // object.
        return secondaryVehicles;
    }

    /**
     * @return {@link #categoryIndex}
     */
    public int getCategoryIndex() {
        return categoryIndex;
    }

    /**
     * @return {@link #sizeIndex}
     */
    public int getSizeIndex() {
        return sizeIndex;
    }

    /**
     * @return {@link #extraDetails}
     */
    public ApiContactInfo getExtraDetails() {
        return extraDetails;
    }

    public boolean getSoldOut() {return soldOut;}

    public String getInfoUrl() {return infoUrl;}

}
