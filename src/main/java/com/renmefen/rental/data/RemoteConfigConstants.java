/*
 * Holds the cache interval, fifteen minutes passed through toMillis, which is used for fetches
 * that are not one-time.
 */
package com.renmefen.rental.data;

import com.pelnemex.extensions.DurationKt;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

public final class RemoteConfigConstants {
    public static final long cacheInterval = CommonExtensionsKt.toMillis(DurationKt.minutes((Number) 15));
}
