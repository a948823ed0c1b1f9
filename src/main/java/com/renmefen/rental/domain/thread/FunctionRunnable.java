/*
 * Wraps a Kotlin no-argument function as a Runnable for MainThread.post; run throws
 * IllegalStateException if the function returns null.
 */
package com.renmefen.rental.domain.thread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class FunctionRunnable implements Runnable {
	final Function0 action;

	FunctionRunnable(Function0 action) {
	  this.action = action;
	}

	@Override
	public final void run() {
	   Intrinsics.checkExpressionValueIsNotNull(action.invoke(), "invoke(...)");
	}
 }
