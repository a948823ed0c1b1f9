/*
 * Abstracts posting work to the main thread, either at once or spaced after a timestamp.
 * DefaultImpls routes the function overload through the Runnable overload by wrapping the function
 * in a FunctionRunnable.
 */
package com.renmefen.rental.domain.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public interface MainThread {
   void post(Function0<Unit> f);
   void post(Runnable runnable);
   void postDelayed(long lastNotificationTimestamp, long preferredGapMillis, Function0<Unit> action);

   public final class DefaultImpls {
      public static void post(MainThread mainThread, Function0<Unit> f) {
         Intrinsics.checkParameterIsNotNull(f, "f");
         mainThread.post(new FunctionRunnable(f));
      }
   }
}
