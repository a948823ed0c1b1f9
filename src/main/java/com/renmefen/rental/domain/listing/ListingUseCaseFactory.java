package com.renmefen.rental.domain.listing;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.data.cache.ImageCache;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import dagger.a.c_2;
import javax.inject.a_2;

/**
 * Builds a ListingUseCase from five providers; each call to get() resolves every provider again,
 * so a new use case is made per request.
 */
public final class ListingUseCaseFactory implements c_2 {
    private final a_2<ThreadExecutor> threadExecutor;
    private final a_2<MainThread> mainThread;
    private final a_2<ReportSink> reporter;
    private final a_2<LogSink> logger;
    private final a_2<ImageCache> imageCache;

    public ListingUseCaseFactory(a_2<ThreadExecutor> threadExecutorProvider, a_2<MainThread> mainThreadProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<ImageCache> imageCacheProvider) {
        this.threadExecutor = threadExecutorProvider;
        this.mainThread = mainThreadProvider;
        this.reporter = reporterProvider;
        this.logger = loggerProvider;
        this.imageCache = imageCacheProvider;
    }

    @Override
    public Object b() {
        return get();
    }

    public ListingUseCase get() {
        // Argument order must match newInstance exactly, since each slot is typed by its provider
        // and a swap of two same-typed slots would not compile-fail.
        return newInstance(this.threadExecutor, this.mainThread, this.reporter, this.logger, this.imageCache);
    }

    public static ListingUseCase newInstance(a_2<ThreadExecutor> threadExecutorProvider, a_2<MainThread> mainThreadProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<ImageCache> imageCacheProvider) {
        // Providers are resolved at call time, not at factory construction, so a scoped binding
        // decides whether instances are shared.
        return new ListingUseCase(threadExecutorProvider.b(), mainThreadProvider.b(), reporterProvider.b(), loggerProvider.b(), imageCacheProvider.b());
    }

    public static ListingUseCaseFactory create(a_2<ThreadExecutor> threadExecutorProvider, a_2<MainThread> mainThreadProvider, a_2<ReportSink> reporterProvider, a_2<LogSink> loggerProvider, a_2<ImageCache> imageCacheProvider) {
        return new ListingUseCaseFactory(threadExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, imageCacheProvider);
    }
}
