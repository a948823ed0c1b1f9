/*
 * Loads subscription plans, typed as a list of City values, by running a background use case built
 * on AsyncUseCase. Callers invoke execute with an optional callback; it starts the base
 * runWithCallback with an empty parameter list. The base class then calls compute, which asks the
 * subscription interactor for the plans and returns them as the result. The static execute variant
 * maps a bit mask onto an omitted callback before taking the same path.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.domain.entity.City;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.interactor.SubscriptionInteractor;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionListUseCase extends AsyncUseCase<List<City>> {

    private final SubscriptionInteractor subscriptionRepository;

    @Inject
    public SubscriptionListUseCase(ThreadExecutor interactorExecutor, MainThread mainThread, ReportSink reporter, LogSink logger, SubscriptionInteractor subscriptionRepository) {
        super(interactorExecutor, mainThread, reporter, logger);
        // These checks run after super, so each argument is already passed to the base constructor
        // before it is tested. A null here throws and the object is never used.
        Intrinsics.checkParameterIsNotNull(interactorExecutor, "interactorExecutor");
        Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
        Intrinsics.checkParameterIsNotNull(reporter, "reporter");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        Intrinsics.checkParameterIsNotNull(subscriptionRepository, "subscriptionRepository");
        this.subscriptionRepository = subscriptionRepository;
    }

    // Default-argument entry point: bit 0 of the mask drops the callback.
    public static void execute(SubscriptionListUseCase useCase, Function1 callback, int mask, Object marker) {
        // Only bit 0 is tested. For example, mask 1 or 3 clears the callback, while mask 0 or 2
        // keeps the caller's callback. The marker argument plays no part.
        if ((mask & 1) != 0) {
            callback = null;
        }
        useCase.execute(callback);
    }

    @Override
    protected List<City> compute(List<? extends Object> params) throws Exception {
        Intrinsics.checkParameterIsNotNull(params, "params");
        // params is only checked for null; the result comes solely from the interactor, so any
        // list passed in yields the same plans.
        return subscriptionRepository.getSubscriptionPlans();
    }

    public final void execute(Function1<? super AsyncUseCase<List<City>>, Unit> callback) {
        // An empty list is passed as params because compute needs no input; a null callback is
        // passed on unchanged to the base class.
        runWithCallback(kotlin.collections.CollectionsKt.emptyList(), callback);
    }
}
