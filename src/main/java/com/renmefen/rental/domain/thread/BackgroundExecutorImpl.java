/*
 * Implements MainThread by running work on the Android main looper, either at once or after a
 * computed delay. Delayed actions wait on a private HandlerThread and are then reposted to the
 * main handler, so the action itself runs on the main thread in both branches. The constructor
 * starts that thread before creating its handler, because getLooper returns null for a thread that
 * has not started.
 */
package com.renmefen.rental.domain.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.renmefen.rental.presentation.util.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundExecutorImpl implements MainThread {
   private final Handler mainHandler = new Handler(Looper.getMainLooper());
   private final HandlerThread handlerThread = new HandlerThread("HandlerThread");
   private final Handler backgroundHandler;  

   @Override
   public void post(Function0<Unit> f) {
	   Intrinsics.checkParameterIsNotNull(f, "f");
	   MainThread.DefaultImpls.post(this, f);
   }

   @Override
   public void post(Runnable runnable) {
      Intrinsics.checkParameterIsNotNull(runnable, "runnable");
      mainHandler.post(runnable);  
   }

   @Override
   public void postDelayed(long lastNotificationTimestamp, long preferredGapMillis, final Function0<Unit> action) {
	   Intrinsics.checkParameterIsNotNull(action, "action");
	   // Delay is the time left until lastNotificationTimestamp + preferredGapMillis; for example
	   // last=1000, gap=500 and now=1200 give 300 ms, while now=1600 clamps to 0.
	   long delay = Math.max(0, lastNotificationTimestamp + preferredGapMillis - System.currentTimeMillis());
	   if (delay == 0) {
		  mainHandler.post(new ActionRunnable(action));
	   } else {
		  AppLog.debug("MainThread", "Execute action in " + delay + " milliseconds");
		  // Wait on the background thread, then hand the action over to the main thread
		  backgroundHandler.postDelayed(new Runnable() {
			 @Override
			 public final void run() {
				  Handler handler = mainHandler;
				  handler.post(action != null ? new ActionRunnable(action) : null);
			 }
		  }, delay);
	   }
   }

   public BackgroundExecutorImpl() {
	  handlerThread.start();
	  backgroundHandler = new Handler(handlerThread.getLooper());
   }
}
