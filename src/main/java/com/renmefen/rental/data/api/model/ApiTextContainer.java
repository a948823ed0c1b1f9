/*
 * Wraps the ApiTextContent found under the JSON key textContent, so Gson can read a response with
 * that outer object in one step.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiTextContainer {

    @Expose
    @SerializedName("textContent")
    private ApiTextContent textContent;

    /**
     * @return {@link #textContent}
     */
    public final ApiTextContent getTextContent() {
        return textContent;
    }

}
