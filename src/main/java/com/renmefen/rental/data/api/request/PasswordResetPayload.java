/*
 * Gson request body holding a new password and the reset code. Both are fixed in the constructor
 * without validation.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordResetPayload {

    @Expose
    @SerializedName("newPassword")
    private String newPassword;
    @Expose
    @SerializedName("resetCode")
    private String resetCode;

    public PasswordResetPayload(String newPassword, String resetCode) {
        this.newPassword=newPassword;
        this.resetCode=resetCode;
    }
}
