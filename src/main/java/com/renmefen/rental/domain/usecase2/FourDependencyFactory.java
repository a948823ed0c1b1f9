/*
 * Produces PlanChargeGroups use cases from four providers: executor, main thread, report sink and
 * log sink, with no repository. get forwards the stored providers to newInstance, which resolves
 * each one and constructs a new PlanChargeGroups on every call.
 */
package com.renmefen.rental.domain.usecase2;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FourDependencyFactory implements Factory<PlanChargeGroups> {
    private final Provider<ThreadExecutor> interactorExecutor;

    private final Provider<MainThread> mainThread;

    private final Provider<ReportSink> reporter;

    private final Provider<LogSink> logger;

    public FourDependencyFactory(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread,
            Provider<ReportSink> reporter, Provider<LogSink> logger) {
        this.interactorExecutor = interactorExecutor;
        this.mainThread = mainThread;
        this.reporter = reporter;
        this.logger = logger;
    }

    @Override
    public PlanChargeGroups get() {
        // A new PlanChargeGroups is built per call; the factory keeps no reference to earlier
        // results.
        return newInstance(interactorExecutor, mainThread, reporter, logger);
    }

    public static FourDependencyFactory create(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger) {
        return new FourDependencyFactory(interactorExecutor, mainThread, reporter, logger);
    }

    public static PlanChargeGroups newInstance(Provider<ThreadExecutor> interactorExecutor,
            Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger) 
            { 
    // The four providers are resolved in argument order, one get each, just before the constructor
    // is invoked.
    return new PlanChargeGroups(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get()); }
}
