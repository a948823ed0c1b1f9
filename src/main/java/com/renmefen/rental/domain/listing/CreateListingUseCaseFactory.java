/*
 * Supplies SaveListingUseCase objects to Dagger: the six providers handed to create() or the
 * constructor are stored, and each get() passes them to the static newInstance, which resolves
 * every provider and calls the use case constructor. No instance is cached, so two get() calls
 * yield two use cases built from whatever the providers return at that moment. Unlike the other
 * listing factories here, the main-thread provider sits fourth, after the reporter and logger.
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

public final class CreateListingUseCaseFactory implements Factory<SaveListingUseCase> {
    private final Provider<ThreadExecutor> threadExecutor;
    private final Provider<ReportSink> reporter;
    private final Provider<LogSink> logger;
    private final Provider<MainThread> mainThread;
    private final Provider<UserInteractor> userInteractor;
    private final Provider<ImageCache> imageCache;

    public CreateListingUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<MainThread> mainThreadProvider, Provider<UserInteractor> userInteractorProvider, Provider<ImageCache> imageCacheProvider) {
        this.threadExecutor = threadExecutorProvider;
        this.reporter = reporterProvider;
        this.logger = loggerProvider;
        this.mainThread = mainThreadProvider;
        this.userInteractor = userInteractorProvider;
        this.imageCache = imageCacheProvider;
    }

    @Override
    public SaveListingUseCase get() {
        // Delegating to newInstance keeps a single place where providers are mapped to constructor
        // arguments.
        return newInstance(this.threadExecutor, this.reporter, this.logger, this.mainThread, this.userInteractor, this.imageCache);
    }

    /**
     * Arguments follow SaveListingUseCase's constructor order of executor, reporter, logger, main
     * thread, interactor and cache; since each slot has a distinct type, a mismatch fails to
     * compile rather than wiring the wrong object.
     */
    public static SaveListingUseCase newInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<MainThread> mainThreadProvider, Provider<UserInteractor> userInteractorProvider, Provider<ImageCache> imageCacheProvider) {
        return new SaveListingUseCase(threadExecutorProvider.get(), reporterProvider.get(), loggerProvider.get(), mainThreadProvider.get(), userInteractorProvider.get(), imageCacheProvider.get());
    }

    /**
     * Takes the same six providers in the same order as the constructor and adds nothing to them.
     */
    public static CreateListingUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<MainThread> mainThreadProvider, Provider<UserInteractor> userInteractorProvider, Provider<ImageCache> imageCacheProvider) {
        return new CreateListingUseCaseFactory(threadExecutorProvider, reporterProvider, loggerProvider, mainThreadProvider, userInteractorProvider, imageCacheProvider);
    }
}
