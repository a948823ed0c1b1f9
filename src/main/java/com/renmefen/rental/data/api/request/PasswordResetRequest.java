/*
 * Gson request body holding a phone number and reset code. They are filled through chained setters
 * that return this, and an unset field stays null.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordResetRequest {

    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("resetCode")
    private String resetCode;

    public PasswordResetRequest setPhone(String phone) {
        this.phone=phone;
        return this;
    }

    public PasswordResetRequest setResetCode(String resetCode) {
        this.resetCode=resetCode;
        return this;
    }
}
