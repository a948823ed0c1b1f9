package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Additional driver as the API returns it after the upload, with the name parts it was sent.
 */
public class AdditionalDriver {
    /**
     * The JSON key is "_id", so a field rename must keep this annotation or the id stays null.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * The first name comes from the key "name", not "firstName".
     */
    @Expose
    @SerializedName("name")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;

    /**
     * Gson fills these fields by reflection and runs no constructor, so any getter returns null
     * when its key is absent.
     */
    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
