/*
 * Dagger factory that wires ZoneListUseCase with its executor, main thread, reporter, logger and
 * CatalogSearchInteractor. It stores the five providers untouched, and each get() resolves all
 * five and constructs a new use case, so whether instances share dependencies depends on how those
 * providers are scoped. create builds the factory itself, while newInstance builds a use case
 * straight from providers without needing one.
 */
package com.renmefen.rental.domain.usecase.impl;

import com.renmefen.rental.domain.interactor.CatalogSearchInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZoneListUseCaseFactory implements Factory {
    private final Provider<ThreadExecutor> interactorExecutorProvider;
    private final Provider<MainThread> mainThreadProvider;
    private final Provider<ReportSink> reporterProvider;
    private final Provider<LogSink> loggerProvider;
    private final Provider<CatalogSearchInteractor> repositoryProvider;

    public ZoneListUseCaseFactory(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<CatalogSearchInteractor> repositoryProvider) {
        this.interactorExecutorProvider = interactorExecutorProvider;
        this.mainThreadProvider = mainThreadProvider;
        this.reporterProvider = reporterProvider;
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ZoneListUseCase get() {
        // Passes the providers themselves, so resolution happens inside newInstance on every call.
        return newInstance(this.interactorExecutorProvider, this.mainThreadProvider, this.reporterProvider, this.loggerProvider, this.repositoryProvider);
    }

    public static ZoneListUseCase newInstance(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<CatalogSearchInteractor> repositoryProvider) {
        // Argument order must match the ZoneListUseCase constructor: executor, main thread,
        // reporter, logger, then the interactor. The casts only restate each provider's type.
        return new ZoneListUseCase((ThreadExecutor) interactorExecutorProvider.get(), (MainThread) mainThreadProvider.get(), (ReportSink) reporterProvider.get(), (LogSink) loggerProvider.get(), (CatalogSearchInteractor) repositoryProvider.get());
    }

    public static ZoneListUseCaseFactory create(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<CatalogSearchInteractor> repositoryProvider) {
        return new ZoneListUseCaseFactory(interactorExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, repositoryProvider);
    }
}
