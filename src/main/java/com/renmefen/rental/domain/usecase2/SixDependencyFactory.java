/*
 * Builds CreateRental use cases from six providers: executor, main thread, report sink, log sink,
 * a RentalInteractor and a RentalManager. The constructor and create just store them. get runs
 * newInstance, which resolves each provider once per call and constructs a new CreateRental, so
 * this factory never returns a cached instance.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.interactor.RentalInteractor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces CreateRental, not a type named after the dependency count, so the class name says
 * nothing about the product.
 */
public final class SixDependencyFactory implements Factory<CreateRental> {
    private final Provider<ThreadExecutor> interactorExecutor;

    private final Provider<MainThread> mainThread;

    private final Provider<ReportSink> reporter;

    private final Provider<LogSink> logger;

    private final Provider<RentalInteractor> rentalRepository;

    private final Provider<RentalManager> rentalManager;

    public SixDependencyFactory(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread,
            Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<RentalInteractor> rentalRepository,
            Provider<RentalManager> rentalManager) {
        this.interactorExecutor = interactorExecutor;
        this.mainThread = mainThread;
        this.reporter = reporter;
        this.logger = logger;
        this.rentalRepository = rentalRepository;
        this.rentalManager = rentalManager;
    }

    @Override
    public CreateRental get() {
        // Forwards all six providers to newInstance, keeping construction in one static method.
        return newInstance(interactorExecutor, mainThread, reporter, logger, rentalRepository, rentalManager);
    }

    public static SixDependencyFactory create(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<RentalInteractor> rentalRepository, Provider<RentalManager> rentalManager) {
        return new SixDependencyFactory(interactorExecutor, mainThread, reporter, logger, rentalRepository, rentalManager);
    }

    public static CreateRental newInstance(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger,
            Provider<RentalInteractor> rentalRepository, Provider<RentalManager> rentalManager) {
        // Resolves providers left to right, one get each, with the rental interactor requested
        // before the manager. The fresh CreateRental receives exactly these six values.
        return new CreateRental(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), rentalRepository.get(), rentalManager.get());
    }
}
