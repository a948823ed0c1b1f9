/*
 * Serializable Gson request body holding a single card id under the JSON key cardId.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardIdPayload implements Serializable {

    @Expose
    @SerializedName("cardId")
    private String cardId;

    public CardIdPayload(String cardId) {
        this.cardId=cardId;
    }
}
