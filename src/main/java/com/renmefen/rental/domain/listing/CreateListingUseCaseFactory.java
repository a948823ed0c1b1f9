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
 * Despite its name, this factory builds a SaveListingUseCase; its parameter order differs from the
 * other listing factories, with reporter and logger ahead of mainThread.
 */
public final class CreateListingUseCaseFactory implements c_2 {
    private final a_2<ThreadExecutor> threadExecutor;
    private final a_2<ReportSink> reporter;
    private final a_2<LogSink> logger;
    private final a_2<MainThread> mainThread;
    private final a_2<UserInteractor> userInteractor;
    private final a_2<ImageCache> imageCache;

    public CreateListingUseCaseFactory(a_2<ThreadExecutor> threadExecutorProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<MainThread> mainThreadProvider, a_2<UserInteractor> userInteractorProvider, a_2<ImageCache> imageCacheProvider) {
        this.threadExecutor = threadExecutorProvider;
        this.reporter = reporterProvider;
        this.logger = loggerProvider;
        this.mainThread = mainThreadProvider;
        this.userInteractor = userInteractorProvider;
        this.imageCache = imageCacheProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public SaveListingUseCase get() {
        // Order here follows SaveListingUseCase's constructor: executor, reporter, logger, main
        // thread, interactor, cache.
        return newInstance(this.threadExecutor, this.reporter, this.logger, this.mainThread, this.userInteractor, this.imageCache);
    }

    public static SaveListingUseCase newInstance(a_2<ThreadExecutor> threadExecutorProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<MainThread> mainThreadProvider, a_2<UserInteractor> userInteractorProvider, a_2<ImageCache> imageCacheProvider) {
        // Each b() call resolves a dependency freshly unless its binding is scoped, so one get()
        // yields one new use case.
        return new SaveListingUseCase(threadExecutorProvider.b(), reporterProvider.b(), loggerProvider.b(), mainThreadProvider.b(), userInteractorProvider.b(), imageCacheProvider.b());
    }

    public static CreateListingUseCaseFactory create(a_2<ThreadExecutor> threadExecutorProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<MainThread> mainThreadProvider, a_2<UserInteractor> userInteractorProvider, a_2<ImageCache> imageCacheProvider) {
        return new CreateListingUseCaseFactory(threadExecutorProvider, reporterProvider, loggerProvider, mainThreadProvider, userInteractorProvider, imageCacheProvider);
    }
}
