/*
 * Function0 that UseCase.notifySuccess posts to the main thread; running it hands the stored
 * result, which may be null, to the Callback2's onSuccess and returns Unit.
 */
package com.renmefen.rental.domain.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SuccessCallback extends Lambda implements Function0 {
    final UseCase.Callback2 callback;
    final UseCase useCase;
    final Object result;

    @Override
    public Object invoke() {
        notifySuccess();
        return Unit.INSTANCE;
    }

    public final void notifySuccess() {
        this.callback.onSuccess(this.result);
    }

    SuccessCallback(UseCase.Callback2 callback, UseCase useCase, Object result) {
        // Arity 0 for Kotlin's Lambda base, matching Function0's no-argument invoke.
        super(0);
        this.callback = callback;
        this.useCase = useCase;
        this.result = result;
    }
}
