/*
 * Gson request body pairing a user id with a login token.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPayload {

    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("loginToken")
    private String loginToken;

    /**
     * Setters return this so calls can be chained. Unset fields stay null, and Gson omits them by
     * default.
     */
    public LoginPayload setUserId(String userId) {
        this.userId=userId;
        return this;
    }

    public LoginPayload setLoginToken(String token) {
        this.loginToken=token;
        return this;
    }
}
