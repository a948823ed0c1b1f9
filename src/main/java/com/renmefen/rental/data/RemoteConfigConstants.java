package com.renmefen.rental.data;

import com.pelnemex.duration.e;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

public final class RemoteConfigConstants {
    /**
     * Computed once when the class loads. It serves as the cache expiration for periodic fetches.
     */
    public static final long cacheInterval = CommonExtensionsKt.toMillis(e.a((Number) 15));
}
