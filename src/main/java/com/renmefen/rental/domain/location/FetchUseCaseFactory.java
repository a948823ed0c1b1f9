/*
 * Dagger factory that builds a FetchZoneForLocation from five providers: a thread executor, a
 * main-thread handle, a report sink, a log sink and a zone source. create only wraps the
 * providers. get delegates to the instance newInstance, and the static newInstance pulls one value
 * from each provider and passes them positionally to the constructor.
 */
package com.renmefen.rental.domain.location;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.interactor.ZonesUseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchUseCaseFactory implements Factory
{
    private final Provider<ThreadExecutor> rentalRepositoryProvider;
    private final Provider<MainThread> paymentRepositoryProvider;
    private final Provider<ReportSink> schedulerProvider;
    private final Provider<LogSink> errorReporterProvider;
    private final Provider<ZonesUseCase> dataSourceProvider;

    @Override
    public Object get() {
        // Each call builds a new FetchZoneForLocation; whether its dependencies are shared between
        // builds depends on what the providers return.
        return newInstance();
    }

    public FetchUseCaseFactory(Provider<ThreadExecutor> rentalRepositoryProvider, Provider<MainThread> paymentRepositoryProvider, Provider<ReportSink> schedulerProvider, Provider<LogSink> errorReporterProvider, Provider<ZonesUseCase> dataSourceProvider)
    {
        this.rentalRepositoryProvider = rentalRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public FetchZoneForLocation newInstance() {
        return newInstance(this.rentalRepositoryProvider, this.paymentRepositoryProvider, this.schedulerProvider, this.errorReporterProvider, this.dataSourceProvider);
    }

    public static FetchZoneForLocation newInstance(Provider<ThreadExecutor> rentalRepositoryProvider, Provider<MainThread> paymentRepositoryProvider, Provider<ReportSink> schedulerProvider, Provider<LogSink> errorReporterProvider, Provider<ZonesUseCase> dataSourceProvider)
    {
        // Calls get() on each provider once per build, in parameter order, and passes the values
        // to the FetchZoneForLocation constructor in that same order.
        return new FetchZoneForLocation(rentalRepositoryProvider.get(), paymentRepositoryProvider.get(), schedulerProvider.get(), errorReporterProvider.get(), dataSourceProvider.get());
    }

    public static FetchUseCaseFactory create(Provider<ThreadExecutor> rentalRepositoryProvider, Provider<MainThread> paymentRepositoryProvider, Provider<ReportSink> schedulerProvider, Provider<LogSink> errorReporterProvider, Provider<ZonesUseCase> dataSourceProvider)
    {
        // Only stores the providers; nothing is resolved until get or newInstance runs, so any
        // failure inside a provider surfaces at that point rather than here.
        return new FetchUseCaseFactory(rentalRepositoryProvider, paymentRepositoryProvider, schedulerProvider, errorReporterProvider, dataSourceProvider);
    }
}
