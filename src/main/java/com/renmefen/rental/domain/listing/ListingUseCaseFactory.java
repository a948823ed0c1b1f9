/*
 * Supplies CacheLicense objects to Dagger from five providers, the only listing factory here
 * without a UserInteractor. The constructor or create() stores the providers; get() hands them to
 * newInstance, which resolves them in the order executor, main thread, reporter, logger, cache and
 * calls the CacheLicense constructor with the results.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.data.cache.ImageCache;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a CacheLicense from five providers; each call to get() resolves every provider again,
 * so a new use case is made per request.
 */
public final class ListingUseCaseFactory implements Factory<CacheLicense> {
    /**
     * Provider references are kept rather than resolved values, so scoping is decided by whatever
     * the providers themselves return.
     */
    private final Provider<ThreadExecutor> threadExecutor;
    private final Provider<MainThread> mainThread;
    private final Provider<ReportSink> reporter;
    private final Provider<LogSink> logger;
    private final Provider<ImageCache> imageCache;

    public ListingUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<ImageCache> imageCacheProvider) {
        this.threadExecutor = threadExecutorProvider;
        this.mainThread = mainThreadProvider;
        this.reporter = reporterProvider;
        this.logger = loggerProvider;
        this.imageCache = imageCacheProvider;
    }

    @Override
    public CacheLicense get() {
        return newInstance(this.threadExecutor, this.mainThread, this.reporter, this.logger, this.imageCache);
    }

    /**
     * Usable without a factory instance; the argument order here must track CacheLicense's
     * constructor, and since all five types differ, a mismatch fails to compile.
     */
    public static CacheLicense newInstance(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<ImageCache> imageCacheProvider) {
        return new CacheLicense(threadExecutorProvider.get(), mainThreadProvider.get(), reporterProvider.get(), loggerProvider.get(), imageCacheProvider.get());
    }

    /**
     * Same arguments as the constructor, passed through unchanged.
     */
    public static ListingUseCaseFactory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<ImageCache> imageCacheProvider) {
        return new ListingUseCaseFactory(threadExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, imageCacheProvider);
    }
}
