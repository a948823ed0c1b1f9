/*
 * Function0 that UseCase.notifyError posts to the main thread; running it passes the stored
 * Throwable to the Callback2's onError and returns Unit.
 */
package com.renmefen.rental.domain.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorCallback extends Lambda implements Function0 {
    final UseCase.Callback2 callback;
    final UseCase useCase;
    final Throwable error;

    @Override
    public Object invoke() {
        notifyError();
        return Unit.INSTANCE;
    }

    public final void notifyError() {
        this.callback.onError(this.error);
    }

    ErrorCallback(UseCase.Callback2 callback, UseCase useCase, Throwable error) {
        // Arity 0 for Kotlin's Lambda base, matching Function0's no-argument invoke.
        super(0);
        this.callback = callback;
        this.useCase = useCase;
        this.error = error;
    }
}
