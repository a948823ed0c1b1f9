/*
 * Builds FetchVehicles use cases for dependency injection from five stored providers, the last of
 * which yields a UserInteractor. The constructor and create only keep the providers. Each get goes
 * through newInstance, which resolves every provider once and constructs a new FetchVehicles, so
 * no instance is reused between calls.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchVehiclesFactory implements Factory<FetchVehicles> {
    private final Provider<ThreadExecutor> interactorExecutor;

    private final Provider<MainThread> mainThread;

    private final Provider<ReportSink> reporter;

    private final Provider<LogSink> logger;

    private final Provider<UserInteractor> userRepository;

    public FetchVehiclesFactory(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread,
            Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<UserInteractor> userRepository) {
        this.interactorExecutor = interactorExecutor;
        this.mainThread = mainThread;
        this.reporter = reporter;
        this.logger = logger;
        this.userRepository = userRepository;
    }

    @Override
    public FetchVehicles get() {
        // Delegates to newInstance so that construction logic lives in one static place shared
        // with callers that have no factory object.
        return newInstance(interactorExecutor, mainThread, reporter, logger, userRepository);
    }

    public static FetchVehiclesFactory create(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<UserInteractor> userRepository) {
        return new FetchVehiclesFactory(interactorExecutor, mainThread, reporter, logger, userRepository);
    }

    public static FetchVehicles newInstance(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<UserInteractor> userRepository) {
        // Each provider is asked exactly once per call, left to right. A provider that fails
        // aborts the build before the use case constructor runs.
        return new FetchVehicles(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), userRepository.get());
    }
}
