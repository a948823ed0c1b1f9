/*
 * Gson request body carrying the email and password for login.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginCredentials {

    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("email")
    private String email;

    /**
     * The arguments take email first, then password, which is the reverse of the field order.
     */
    public LoginCredentials(String email,String password){
        this.password=password;
        this.email=email;
    }
}
