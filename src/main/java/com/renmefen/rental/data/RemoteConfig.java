/*
 * A remote configuration source: a fetch that can report completion through an optional callback,
 * and typed lookups by parameter key. The nested holder only provides the INSTANCE constant.
 */
package com.renmefen.rental.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface RemoteConfig {
    public static final com.renmefen.rental.data.RemoteConfig.RemoteConfigHolder INSTANCE = com.renmefen.rental.data.RemoteConfig.RemoteConfigHolder.INSTANCE;

    public final class DefaultImpls {
        /**
         * Bit 2 of mask marks the callback argument as omitted, so it becomes null; a non-null
         * handler means a super call and is rejected with an exception.
         */
        public static void fetch$default(RemoteConfig remoteConfig, boolean oneTime, Function0<Unit> callback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetch");
            } else if ((mask & 2) != 0) {
                callback = null;
            }
            remoteConfig.fetch(oneTime, callback);
        }
    }

    void fetch(boolean oneTime, Function0<Unit> callback);

    int getInt(String paramKey);

    long getLong(String paramKey);

    String getString(String paramKey);

    boolean getBoolean(String paramKey);

    public final class RemoteConfigHolder {
        static final RemoteConfigHolder INSTANCE = new RemoteConfigHolder();

        private RemoteConfigHolder() {
        }
    }
}
