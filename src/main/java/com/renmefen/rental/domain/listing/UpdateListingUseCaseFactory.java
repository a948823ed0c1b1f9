/*
 * Supplies UploadUserPhotos objects to Dagger from seven providers. The constructor or create()
 * stores them, and each get() passes them to the static newInstance, which resolves every provider
 * and calls the UploadUserPhotos constructor in the order executor, main thread, reporter, logger,
 * interactor, rental manager, cache. No result is cached, so each get() builds a new use case.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.data.cache.ImageCache;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an UploadUserPhotos from seven providers, the only listing factory here that also
 * needs a RentalManager.
 */
public final class UpdateListingUseCaseFactory implements Factory<UploadUserPhotos> {
    /**
     * Only providers are stored; their values are fetched at each get(), so a provider that
     * returns a new object per call gives each use case its own dependencies.
     */
    private final Provider<ThreadExecutor> threadExecutor;
    private final Provider<MainThread> mainThread;
    private final Provider<ReportSink> reporter;
    private final Provider<LogSink> logger;
    private final Provider<UserInteractor> userInteractor;
    /**
     * The rental manager sits between the interactor and the cache; any new dependency must go
     * into the constructor, get(), newInstance and create() at the same position.
     */
    private final Provider<RentalManager> rentalManager;
    private final Provider<ImageCache> imageCache;

    public UpdateListingUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userInteractorProvider, Provider<RentalManager> rentalManagerProvider, Provider<ImageCache> imageCacheProvider) {
        this.threadExecutor = threadExecutorProvider;
        this.mainThread = mainThreadProvider;
        this.reporter = reporterProvider;
        this.logger = loggerProvider;
        this.userInteractor = userInteractorProvider;
        this.rentalManager = rentalManagerProvider;
        this.imageCache = imageCacheProvider;
    }

    @Override
    public UploadUserPhotos get() {
        return newInstance(this.threadExecutor, this.mainThread, this.reporter, this.logger, this.userInteractor, this.rentalManager, this.imageCache);
    }

    /**
     * Java evaluates the arguments left to right, so each provider is resolved once per call in
     * that order before the constructor runs; an exception from any provider propagates out of
     * get() unchanged.
     */
    public static UploadUserPhotos newInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userInteractorProvider, Provider<RentalManager> rentalManagerProvider, Provider<ImageCache> imageCacheProvider) {
        return new UploadUserPhotos(threadExecutorProvider.get(), mainThreadProvider.get(), reporterProvider.get(), loggerProvider.get(), userInteractorProvider.get(), rentalManagerProvider.get(), imageCacheProvider.get());
    }

    /**
     * Mirrors the constructor's parameter list exactly.
     */
    public static UpdateListingUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userInteractorProvider, Provider<RentalManager> rentalManagerProvider, Provider<ImageCache> imageCacheProvider) {
        return new UpdateListingUseCaseFactory(threadExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, userInteractorProvider, rentalManagerProvider, imageCacheProvider);
    }
}
