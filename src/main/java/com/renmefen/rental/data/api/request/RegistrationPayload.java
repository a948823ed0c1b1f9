/*
 * Gson request body for sign-up with email, password, name, last name and phone. All five are set
 * in the constructor without checks.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationPayload {

    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * The arguments start with email, then password, unlike the field order. Callers must follow
     * this signature, since all parameters are Strings and a swap would compile.
     */
    public RegistrationPayload(String email,String password,String name,String lastName,String phone){
        this.password=password;
        this.email=email;
        this.name=name;
        this.lastName=lastName;
        this.phone=phone;
    }


}
