/*
 * Supplies GetMySubscriptionDetails use cases to dependency injection from seven providers. Four
 * are the executor, main thread and sinks that every use case here receives; the others are a user
 * interactor, a subscription interactor and a RentalManager. The constructor or create stores them
 * unchanged. get hands all seven to newInstance, which resolves each provider once and builds a
 * new use case on every call.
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

public final class GetMySubscriptionDetailsFactory implements Factory<GetMySubscriptionDetails> {
    private final Provider<ThreadExecutor> interactorExecutor;

    private final Provider<MainThread> mainThread;

    private final Provider<ReportSink> reporter;

    private final Provider<LogSink> logger;

    private final Provider<UserInteractor> userRepository;

    private final Provider<SubscriptionInteractor> subscriptionRepository;

    /**
     * Last of the seven providers; it feeds the final constructor argument, so the field order
     * must match the GetMySubscriptionDetails parameter order.
     */
    private final Provider<RentalManager> rentalManager;

    /**
     * Stores the providers without resolving them. No dependency is requested until get or
     * newInstance runs, so building the factory never triggers construction of an interactor or
     * manager.
     */
    public GetMySubscriptionDetailsFactory(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread,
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
    public GetMySubscriptionDetails get() {
        // Forwards the stored providers in the same order newInstance declares them. Swapping two
        // providers of the same type here would compile silently.
        return newInstance(interactorExecutor, mainThread, reporter, logger, userRepository, subscriptionRepository, rentalManager);
    }

    public static GetMySubscriptionDetailsFactory create(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<UserInteractor> userRepository, Provider<SubscriptionInteractor> subscriptionRepository,
            Provider<RentalManager> rentalManager) {
        return new GetMySubscriptionDetailsFactory(interactorExecutor, mainThread, reporter, logger, userRepository, subscriptionRepository, rentalManager);
    }

    public static GetMySubscriptionDetails newInstance(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<UserInteractor> userRepository, Provider<SubscriptionInteractor> subscriptionRepository,
            Provider<RentalManager> rentalManager) {
        // All seven providers are resolved left to right, once each, on every call. The result is
        // a fresh GetMySubscriptionDetails; whether its collaborators are shared depends on the
        // providers.
        return new GetMySubscriptionDetails(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), userRepository.get(), subscriptionRepository.get(), rentalManager.get());
    }
}
