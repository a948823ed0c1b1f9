/*
 * Accepts a titled report of a throwable at a ReportLevel; DefaultImpls supplies ExceptionLevel
 * when the caller omits the level.
 */
package com.renmefen.rental.reporting;

public interface ReportSink {

    public final class DefaultImpls {
        /**
         * Bit 8 of mask marks the level, the fourth parameter, as omitted; a non-null handler
         * means a super call and throws.
         */
        public static void report$default(ReportSink reportSink, String title, String className, Throwable ex, ReportLevel level, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: report");
            } else if ((mask & 8) != 0) {
                level = ExceptionLevel.INSTANCE;
                reportSink.report(title, className, ex, level);
            } else {
                reportSink.report(title, className, ex, level);
            }
        }
    }

    void report(String title, String className, Throwable ex, ReportLevel level);
}
