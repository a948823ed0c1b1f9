/*
 * Accepts a tagged log message at a LogLevel; DefaultImpls supplies DebugLevel when the caller
 * omits the level.
 */
package com.renmefen.rental.logging;

public interface LogSink {

    public final class DefaultImpls {
        /**
         * Bit 4 of mask marks the level, the third parameter, as omitted; a non-null handler means
         * a super call and throws.
         */
        public static void log$default(LogSink logSink, String tag, String message, LogLevel level, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: log");
            } else if ((mask & 4) != 0) {
                level = DebugLevel.INSTANCE;
                logSink.log(tag, message, level);
            } else {
                logSink.log(tag, message, level);
            }
        }
    }

    void log(String tag, String message, LogLevel level);
}
