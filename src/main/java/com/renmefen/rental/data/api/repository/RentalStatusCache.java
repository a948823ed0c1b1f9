/*
 * Keeps one Status per user ID in memory, marked @Singleton so one instance is shared within its
 * scope. Entries have no expiry.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.domain.entity.Status;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

@Singleton
public final class RentalStatusCache {
    private final Map<String, Status> statusByUser;

    @Inject
    public RentalStatusCache() {
        this.statusByUser = new LinkedHashMap<>();
    }

    public final Status getStatus(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");

        // Returns null when no status has been stored for this user.
        return this.statusByUser.get(userId);
    }

    public final Status putStatus(String userId, Status status) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(status, "status");

        // Replaces any earlier status for the user and returns it, or null if none existed.
        return this.statusByUser.put(userId, status);
    }
}
