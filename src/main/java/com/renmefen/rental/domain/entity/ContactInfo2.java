/*
 * Immutable, serializable holder of a name, an integer code and a phone string; the constructor
 * rejects a null name or phone, so neither getter can return null.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ContactInfo2 implements Serializable {

    // region name
    @NotNull
    private final String name;
    // endregion


    // region code
    private final int code;
    // endregion


    // region phone
    @NotNull
    private final String phone;
    // endregion


    public ContactInfo2(@NotNull String name, int code, @NotNull String phone) {
        // Both checks run before any field is set, so a null argument throws an exception naming
        // that parameter and no partly built object is produced.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        this.name = name;
        this.code = code;
        this.phone = phone;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getPhone() {
        return this.phone;
    }


}
