package com.renmefen.rental.domain.listing;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.data.cache.ImageCache;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import dagger.a.c_2;
import javax.inject.a_2;

/**
 * Builds a DeleteListingUseCase; its provider order matches UpdateListingUseCaseFactory without
 * the RentalManager slot.
 */
public final class DeleteListingUseCaseFactory implements c_2 {
    private final a_2<ThreadExecutor> threadExecutor;
    private final a_2<MainThread> mainThread;
    private final a_2<ReportSink> reporter;
    private final a_2<LogSink> logger;
    private final a_2<UserInteractor> userInteractor;
    private final a_2<ImageCache> imageCache;

    public DeleteListingUseCaseFactory(a_2<ThreadExecutor> threadExecutorProvider, a_2<MainThread> mainThreadProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<UserInteractor> userInteractorProvider, a_2<ImageCache> imageCacheProvider) {
        this.threadExecutor = threadExecutorProvider;
        this.mainThread = mainThreadProvider;
        this.reporter = reporterProvider;
        this.logger = loggerProvider;
        this.userInteractor = userInteractorProvider;
        this.imageCache = imageCacheProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public DeleteListingUseCase get() {
        // Each call creates a new use case, resolving all six providers again.
        return newInstance(this.threadExecutor, this.mainThread, this.reporter, this.logger, this.userInteractor, this.imageCache);
    }

    public static DeleteListingUseCase newInstance(a_2<ThreadExecutor> threadExecutorProvider, a_2<MainThread> mainThreadProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<UserInteractor> userInteractorProvider, a_2<ImageCache> imageCacheProvider) {
        // The argument order of executor, main thread, reporter, logger, interactor and cache must
        // match DeleteListingUseCase's constructor.
        return new DeleteListingUseCase(threadExecutorProvider.b(), mainThreadProvider.b(), reporterProvider.b(), loggerProvider.b(), userInteractorProvider.b(), imageCacheProvider.b());
    }

    public static DeleteListingUseCaseFactory create(a_2<ThreadExecutor> threadExecutorProvider, a_2<MainThread> mainThreadProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<UserInteractor> userInteractorProvider, a_2<ImageCache> imageCacheProvider) {
        return new DeleteListingUseCaseFactory(threadExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, userInteractorProvider, imageCacheProvider);
    }
}
