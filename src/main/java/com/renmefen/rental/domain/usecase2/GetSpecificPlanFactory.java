/*
 * Supplies GetSpecificPlan use cases from five providers: executor, main thread, report sink, log
 * sink and subscription interactor. Construction is deferred: the constructor and create keep the
 * providers, and only get, through newInstance, resolves them and calls the GetSpecificPlan
 * constructor. Each call yields a new object.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.interactor.SubscriptionInteractor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetSpecificPlanFactory implements Factory<GetSpecificPlan> {
    private final Provider<ThreadExecutor> interactorExecutor;

    private final Provider<MainThread> mainThread;

    private final Provider<ReportSink> reporter;

    private final Provider<LogSink> logger;

    private final Provider<SubscriptionInteractor> subscriptionRepository;

    public GetSpecificPlanFactory(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread,
            Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<SubscriptionInteractor> subscriptionRepository) {
        this.interactorExecutor = interactorExecutor;
        this.mainThread = mainThread;
        this.reporter = reporter;
        this.logger = logger;
        this.subscriptionRepository = subscriptionRepository;
    }

    @Override
    public GetSpecificPlan get() {
        // Passes the fields in the exact order newInstance expects; that order mirrors the
        // GetSpecificPlan constructor.
        return newInstance(interactorExecutor, mainThread, reporter, logger, subscriptionRepository);
    }

    public static GetSpecificPlanFactory create(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<SubscriptionInteractor> subscriptionRepository) {
        return new GetSpecificPlanFactory(interactorExecutor, mainThread, reporter, logger, subscriptionRepository);
    }

    public static GetSpecificPlan newInstance(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<SubscriptionInteractor> subscriptionRepository) 
            { 
    // Resolves every provider once, left to right, and builds a new GetSpecificPlan. Repeated
    // calls repeat all five provider lookups.
    return new GetSpecificPlan(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), subscriptionRepository.get()); }
}
