/*
 * Produces ShareSubscription use cases for dependency injection from seven providers. Four are the
 * common executor, main thread and sinks; the others are a user interactor, a subscription
 * interactor and a RentalManager. Providers are stored at construction and resolved only when get
 * or newInstance runs. Each call then builds a new ShareSubscription.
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

public final class ShareSubscriptionFactory implements Factory<ShareSubscription> {
    private final Provider<ThreadExecutor> interactorExecutor;

    private final Provider<MainThread> mainThread;

    private final Provider<ReportSink> reporter;

    private final Provider<LogSink> logger;

    private final Provider<UserInteractor> userRepository;

    private final Provider<SubscriptionInteractor> subscriptionRepository;

    /**
     * Feeds the seventh and last constructor argument; the field, constructor and newInstance
     * orders all line up with ShareSubscription's parameter list.
     */
    private final Provider<RentalManager> rentalManager;

    public ShareSubscriptionFactory(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread,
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
    public ShareSubscription get() {
        // Delegates to newInstance with providers in declaration order. Two UserInteractor and
        // SubscriptionInteractor providers of different types guard against swaps here, but the
        // executor and main thread rely on matching types too.
        return newInstance(interactorExecutor, mainThread, reporter, logger, userRepository, subscriptionRepository, rentalManager);
    }

    public static ShareSubscriptionFactory create(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<UserInteractor> userRepository, Provider<SubscriptionInteractor> subscriptionRepository,
            Provider<RentalManager> rentalManager) {
        return new ShareSubscriptionFactory(interactorExecutor, mainThread, reporter, logger, userRepository, subscriptionRepository, rentalManager);
    }

    public static ShareSubscription newInstance(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<UserInteractor> userRepository, Provider<SubscriptionInteractor> subscriptionRepository,
            Provider<RentalManager> rentalManager) {
        // Calls get on each provider once, left to right, so the user interactor is obtained
        // before the subscription interactor and the manager. Any provider exception stops
        // construction.
        return new ShareSubscription(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), userRepository.get(), subscriptionRepository.get(), rentalManager.get());
    }
}
