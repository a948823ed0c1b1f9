/*
 * Carries the single hasExpenseId flag from a JSON response; because it is a primitive, it reads
 * as false when the key is absent.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiExpenseFlag {

    @Expose
    @SerializedName("hasExpenseId")
    private boolean hasExpenseId;

    /**
     * @return If there's an expense id
     */
    public boolean getHasExpenseId() {
        return hasExpenseId;
    }

}
