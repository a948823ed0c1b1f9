/*
 * Serializable Gson request body pairing a source string with an alias. Both are set in the
 * constructor with no validation.
 */
package com.renmefen.rental.data.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SourceAliasPayload implements Serializable{

    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("alias")
    private String alias;

    public SourceAliasPayload(String source,String alias){
        this.source=source;
        this.alias=alias;
    }

}
