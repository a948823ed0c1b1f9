/*
 * A one-argument function that configures an AsyncUseCase by installing the stored callback as its
 * success handler; InstallReferrerManager passes it to TrackAttribution so the caller's callback
 * becomes that use case's success handler.
 */
package com.renmefen.rental;

import com.renmefen.rental.domain.usecase.AsyncUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AttributionReceiverWrapper extends Lambda implements Function1 {
   final Function1 callback;

   @Override
   public Object invoke(Object receiver) {
      // The cast throws ClassCastException if the argument is not an AsyncUseCase.
      this.applyToReceiver((AsyncUseCase)receiver);
      return Unit.INSTANCE;
   }

   public final void applyToReceiver(AsyncUseCase<Unit> $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      $receiver.setOnSuccess(this.callback);
   }

   AttributionReceiverWrapper(Function1 callback) {
      // Arity 1 matches the single argument that invoke takes.
      super(1);
      this.callback = callback;
   }
}
