/*
 * Supplies SubscriptionListUseCase objects to dependency injection from five providers: executor,
 * main thread, report sink, log sink and subscription interactor. The constructor, or the static
 * create method, only stores the providers. Each get call passes them to newInstance, which asks
 * each provider for a value and builds a fresh use case. This class caches nothing, so every get
 * returns a new use case object.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.interactor.SubscriptionInteractor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExecutorFiveDependencyFactory implements Factory<SubscriptionListUseCase> {
    private final Provider<ThreadExecutor> interactorExecutor;

    private final Provider<MainThread> mainThread;

    private final Provider<ReportSink> reporter;

    private final Provider<LogSink> logger;

    private final Provider<SubscriptionInteractor> subscriptionRepository;

    public ExecutorFiveDependencyFactory(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<SubscriptionInteractor> subscriptionRepository) {
        this.interactorExecutor = interactorExecutor;
        this.mainThread = mainThread;
        this.reporter = reporter;
        this.logger = logger;
        this.subscriptionRepository = subscriptionRepository;
    }

    @Override
    public SubscriptionListUseCase get() {
        // Routes through the static newInstance so the injection path and direct callers build the
        // use case the same way.
        return newInstance(interactorExecutor, mainThread, reporter, logger, subscriptionRepository);
    }

    public static ExecutorFiveDependencyFactory create(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<SubscriptionInteractor> subscriptionRepository) {
        return new ExecutorFiveDependencyFactory(interactorExecutor, mainThread, reporter, logger, subscriptionRepository);
    }

    public static SubscriptionListUseCase newInstance(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<SubscriptionInteractor> subscriptionRepository) {
        // Java evaluates the arguments left to right, so the providers are asked in this order,
        // once each. Whether two use cases share an executor or sink depends only on what those
        // providers return.
        return new SubscriptionListUseCase(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), subscriptionRepository.get());
    }
}
