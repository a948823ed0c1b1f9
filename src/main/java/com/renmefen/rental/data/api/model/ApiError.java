/*
 * Carries an error body decoded from JSON, where the keys name, jse_shortmsg, jse_info and message
 * fill the four fields and jse_info is parsed into a nested ApiErrorInfo. Value semantics come
 * from equals, hashCode and toString, which all cover the same four fields, so two errors with
 * equal content compare equal and hash alike.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiError {
    /**
     * Read from the JSON key "name", not "error".
     */
    @SerializedName("name")
    @Expose
    private String error;
    @SerializedName("jse_shortmsg")
    @Expose
    private String shortMessage;
    @SerializedName("jse_info")
    @Expose
    private final ApiErrorInfo info;
    @SerializedName("message")
    @Expose
    private String message;

    public final String getError() {
        return this.error;
    }

    public final ApiErrorInfo getInfo() {
        return this.info;
    }

    public final String getMessage() {
        return this.message;
    }

    public ApiError(String error, String shortMessage, ApiErrorInfo info, String message) {
        this.error = error;
        this.shortMessage = shortMessage;
        this.info = info;
        this.message = message;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
    public ApiError(String error, String shortMessage, ApiErrorInfo info, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String) null : error, (mask & 2) != 0 ? (String) null : shortMessage,
                (mask & 4) != 0 ? (ApiErrorInfo) null : info, (mask & 8) != 0 ? (String) null : message);
    }

    /**
     * Mask 15 sets bits 1, 2, 4 and 8, so every field starts null; this also gives Gson a
     * no-argument constructor to call.
     */
    public ApiError() {
        this(null, null, null, null, 15, null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApiError) {
                ApiError that = (ApiError) other;
                // Each field is compared with Intrinsics.areEqual, which treats two nulls as equal
                // and otherwise calls equals, so info is compared by ApiErrorInfo's own equals.
                if (Intrinsics.areEqual((Object) this.error, (Object) that.error) && Intrinsics.areEqual((Object) this.shortMessage, (Object) that.shortMessage) && Intrinsics.areEqual(this.info, that.info) && Intrinsics.areEqual((Object) this.message, (Object) that.message)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String text = this.error;
        int messageHash = 0;
        // The hash is ((h(error)*31 + h(shortMessage))*31 + h(info))*31 + h(message), with null
        // counting as 0; an all-null error hashes to 0.
        int result = ((text != null) ? text.hashCode() : 0) * 31;
        text = this.shortMessage;
        result = (result + ((text != null) ? text.hashCode() : 0)) * 31;
        ApiErrorInfo errorInfo = this.info;
        result = (result + ((errorInfo != null) ? errorInfo.hashCode() : 0)) * 31;
        text = this.message;
        if (text != null) {
            messageHash = text.hashCode();
        }

        return result + messageHash;
    }

    public String toString() {
        return "ApiError(error=" + this.error + ", shortMessage=" + this.shortMessage + ", info=" + this.info + ", message=" + this.message + ")";
    }
}
