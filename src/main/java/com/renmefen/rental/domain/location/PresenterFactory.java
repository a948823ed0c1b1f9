/*
 * Dagger factory that builds a FetchPlaceDetails from five providers: a thread executor, a
 * main-thread handle, a report sink, a log sink and a PlacesManager. create only wraps the
 * providers. get delegates to the instance newInstance, and the static newInstance pulls one value
 * from each provider and passes them positionally to the constructor.
 */
package com.renmefen.rental.domain.location;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.presentation.util.PlacesManager;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory
{
    private final Provider<ThreadExecutor> rentalRepositoryProvider;
    private final Provider<MainThread> paymentRepositoryProvider;
    private final Provider<ReportSink> schedulerProvider;
    private final Provider<LogSink> errorReporterProvider;
    private final Provider<PlacesManager> presenterProvider;

    @Override
    public Object get() {
        // Each call builds a new FetchPlaceDetails; whether its dependencies are shared between
        // builds depends on what the providers return.
        return newInstance();
    }

    public PresenterFactory(Provider<ThreadExecutor> rentalRepositoryProvider, Provider<MainThread> paymentRepositoryProvider, Provider<ReportSink> schedulerProvider, Provider<LogSink> errorReporterProvider, Provider<PlacesManager> presenterProvider)
    {
        this.rentalRepositoryProvider = rentalRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.presenterProvider = presenterProvider;
    }

    public FetchPlaceDetails newInstance() {
        return newInstance(this.rentalRepositoryProvider, this.paymentRepositoryProvider, this.schedulerProvider, this.errorReporterProvider, this.presenterProvider);
    }

    public static FetchPlaceDetails newInstance(Provider<ThreadExecutor> rentalRepositoryProvider, Provider<MainThread> paymentRepositoryProvider, Provider<ReportSink> schedulerProvider, Provider<LogSink> errorReporterProvider, Provider<PlacesManager> presenterProvider)
    {
        // Calls get() on each provider once per build, in parameter order, and passes the values
        // to the FetchPlaceDetails constructor in that same order.
        return new FetchPlaceDetails(rentalRepositoryProvider.get(), paymentRepositoryProvider.get(), schedulerProvider.get(), errorReporterProvider.get(), presenterProvider.get());
    }

    public static PresenterFactory create(Provider<ThreadExecutor> rentalRepositoryProvider, Provider<MainThread> paymentRepositoryProvider, Provider<ReportSink> schedulerProvider, Provider<LogSink> errorReporterProvider, Provider<PlacesManager> presenterProvider)
    {
        // Only stores the providers; nothing is resolved until get or newInstance runs, so any
        // failure inside a provider surfaces at that point rather than here.
        return new PresenterFactory(rentalRepositoryProvider, paymentRepositoryProvider, schedulerProvider, errorReporterProvider, presenterProvider);
    }
}
