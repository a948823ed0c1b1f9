/*
 * Gson request body wrapping one push token string under the key pushToken.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushTokenPayload {

    @Expose
    @SerializedName("pushToken")
    private String pushToken;

    public PushTokenPayload(String token) {
        this.pushToken=token;
    }
}
