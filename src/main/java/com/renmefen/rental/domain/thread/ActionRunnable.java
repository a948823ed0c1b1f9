/*
 * Wraps a Kotlin no-argument function as a Runnable for Handler posting; run throws if the
 * function returns null.
 */
package com.renmefen.rental.domain.thread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class ActionRunnable implements Runnable {
  final Function0 action;

  ActionRunnable(Function0 action) {
     this.action = action;
  }

  @Override
  public final void run() {
     Intrinsics.checkExpressionValueIsNotNull(action.invoke(), "invoke(...)");
  }
}
