/*
 * Supplies UnshareSubscription use cases to dependency injection from seven providers: the shared
 * executor, main thread and two sinks, plus a user interactor, a subscription interactor and a
 * RentalManager. The constructor or create stores the providers untouched. Each get forwards them
 * to newInstance, which resolves every provider once and builds a new UnshareSubscription, so no
 * instance survives between calls.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.interactor.SubscriptionInteractor;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UnshareSubscriptionFactory implements Factory<UnshareSubscription> {
    private final Provider<ThreadExecutor> interactorExecutor;

    private final Provider<MainThread> mainThread;

    private final Provider<ReportSink> reporter;

    private final Provider<LogSink> logger;

    private final Provider<UserInteractor> userRepository;

    private final Provider<SubscriptionInteractor> subscriptionRepository;

    private final Provider<RentalManager> rentalManager;

    /**
     * Only assigns fields; no provider is asked for a value here. This keeps factory creation
     * cheap and defers any failure until a use case is requested.
     */
    public UnshareSubscriptionFactory(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread,
            Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<UserInteractor> userRepository,
            Provider<SubscriptionInteractor> subscriptionRepository, Provider<RentalManager> rentalManager) {
        this.interactorExecutor = interactorExecutor;
        this.mainThread = mainThread;
        this.reporter = reporter;
        this.logger = logger;
        this.userRepository = userRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.rentalManager = rentalManager;
    }

    @Override
    public UnshareSubscription get() {
        // Hands the seven providers to newInstance in declaration order, which must match the
        // UnshareSubscription constructor.
        return newInstance(interactorExecutor, mainThread, reporter, logger, userRepository, subscriptionRepository, rentalManager);
    }

    public static UnshareSubscriptionFactory create(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread,
            Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<UserInteractor> userRepository,
            Provider<SubscriptionInteractor> subscriptionRepository, Provider<RentalManager> rentalManager) {
        return new UnshareSubscriptionFactory(interactorExecutor, mainThread, reporter, logger, userRepository, subscriptionRepository, rentalManager);
    }

    public static UnshareSubscription newInstance(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<UserInteractor> userRepository, Provider<SubscriptionInteractor> subscriptionRepository,
            Provider<RentalManager> rentalManager) {
        // Providers are resolved left to right, once each, per call. If one throws, the later ones
        // are never asked and no use case is built.
        return new UnshareSubscription(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), userRepository.get(), subscriptionRepository.get(), rentalManager.get());
    }
}
