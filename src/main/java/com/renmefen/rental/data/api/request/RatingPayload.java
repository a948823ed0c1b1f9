/*
 * Serializable Gson body carrying a numeric rate and a free-text comment.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingPayload implements Serializable {

    @Expose
    @SerializedName("rate")
    private Integer rate;

    @Expose
    @SerializedName("comment")
    private String comment;

    public RatingPayload(Integer rate,String comment){
        this.rate=rate;
        this.comment=comment;
    }
}
