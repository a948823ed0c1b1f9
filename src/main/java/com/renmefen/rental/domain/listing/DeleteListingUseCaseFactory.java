/*
 * Supplies SaveUserImages objects to Dagger from six stored providers: get() forwards them to the
 * static newInstance, which resolves each provider once and passes the results to the constructor.
 * Nothing is cached, so every get() builds a fresh SaveUserImages and resolves all six providers
 * again. create() is a static entry point that only calls the constructor, so callers can build
 * the factory without using new.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.data.cache.ImageCache;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a SaveUserImages; its provider order matches UpdateListingUseCaseFactory without
 * the RentalManager slot.
 */
public final class DeleteListingUseCaseFactory implements Factory<SaveUserImages> {
    /**
     * The providers are held rather than their values, so resolution is deferred to each get().
     */
    private final Provider<ThreadExecutor> threadExecutor;
    private final Provider<MainThread> mainThread;
    private final Provider<ReportSink> reporter;
    private final Provider<LogSink> logger;
    private final Provider<UserInteractor> userInteractor;
    private final Provider<ImageCache> imageCache;

    public DeleteListingUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userInteractorProvider, Provider<ImageCache> imageCacheProvider) {
        this.threadExecutor = threadExecutorProvider;
        this.mainThread = mainThreadProvider;
        this.reporter = reporterProvider;
        this.logger = loggerProvider;
        this.userInteractor = userInteractorProvider;
        this.imageCache = imageCacheProvider;
    }

    @Override
    public SaveUserImages get() {
        // Each call goes through newInstance and resolves every provider again; callers wanting
        // one shared use case must keep the returned object.
        return newInstance(this.threadExecutor, this.mainThread, this.reporter, this.logger, this.userInteractor, this.imageCache);
    }

    public static SaveUserImages newInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userInteractorProvider, Provider<ImageCache> imageCacheProvider) {
        // The argument order of executor, main thread, reporter, logger, interactor and cache must
        // match SaveUserImages's constructor.
        return new SaveUserImages(threadExecutorProvider.get(), mainThreadProvider.get(), reporterProvider.get(), loggerProvider.get(), userInteractorProvider.get(), imageCacheProvider.get());
    }

    /**
     * Takes the same six providers in the same order as the constructor and adds no checks, so a
     * null provider only fails later, when get() calls it.
     */
    public static DeleteListingUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userInteractorProvider, Provider<ImageCache> imageCacheProvider) {
        return new DeleteListingUseCaseFactory(threadExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, userInteractorProvider, imageCacheProvider);
    }
}
