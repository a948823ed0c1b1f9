package com.renmefen.rental.domain.listing;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.data.cache.ImageCache;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import dagger.a.c_2;
import javax.inject.a_2;

/**
 * Builds an UpdateListingUseCase from seven providers, the only listing factory here that also
 * needs a RentalManager.
 */
public final class UpdateListingUseCaseFactory implements c_2 {
    private final a_2<ThreadExecutor> threadExecutor;
    private final a_2<MainThread> mainThread;
    private final a_2<ReportSink> reporter;
    private final a_2<LogSink> logger;
    private final a_2<UserInteractor> userInteractor;
    private final a_2<RentalManager> rentalManager;
    private final a_2<ImageCache> imageCache;

    public UpdateListingUseCaseFactory(a_2<ThreadExecutor> threadExecutorProvider, a_2<MainThread> mainThreadProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<UserInteractor> userInteractorProvider, a_2<RentalManager> rentalManagerProvider, a_2<ImageCache> imageCacheProvider) {
        this.threadExecutor = threadExecutorProvider;
        this.mainThread = mainThreadProvider;
        this.reporter = reporterProvider;
        this.logger = loggerProvider;
        this.userInteractor = userInteractorProvider;
        this.rentalManager = rentalManagerProvider;
        this.imageCache = imageCacheProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public UpdateListingUseCase get() {
        // Argument order is executor, main thread, reporter, logger, interactor, rental manager,
        // cache; it must line up with newInstance's parameters.
        return newInstance(this.threadExecutor, this.mainThread, this.reporter, this.logger, this.userInteractor, this.rentalManager, this.imageCache);
    }

    public static UpdateListingUseCase newInstance(a_2<ThreadExecutor> threadExecutorProvider, a_2<MainThread> mainThreadProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<UserInteractor> userInteractorProvider, a_2<RentalManager> rentalManagerProvider, a_2<ImageCache> imageCacheProvider) {
        // Providers are resolved here on every call, so the use case never outlives a single get()
        // unless bindings are scoped.
        return new UpdateListingUseCase(threadExecutorProvider.b(), mainThreadProvider.b(), reporterProvider.b(), loggerProvider.b(), userInteractorProvider.b(), rentalManagerProvider.b(), imageCacheProvider.b());
    }

    public static UpdateListingUseCaseFactory create(a_2<ThreadExecutor> threadExecutorProvider, a_2<MainThread> mainThreadProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<UserInteractor> userInteractorProvider, a_2<RentalManager> rentalManagerProvider, a_2<ImageCache> imageCacheProvider) {
        // Only stores the providers; nothing is resolved until get() or b() is called.
        return new UpdateListingUseCaseFactory(threadExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, userInteractorProvider, rentalManagerProvider, imageCacheProvider);
    }
}
