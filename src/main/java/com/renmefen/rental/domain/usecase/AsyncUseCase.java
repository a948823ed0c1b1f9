/*
 * Base for background tasks that return a value: a subclass supplies compute, and execute runs it
 * on the interactor executor, then hands the result or the failure back through the main thread.
 * Callers register onSuccess and onError, usually inside the configure block, which runs on the
 * calling thread before the work is queued. Both callbacks live in mutable fields that are read
 * only when the posted block runs, so a later configure replaces them for results still pending.
 * Failures are logged as warnings and reported before the error callback is posted.
 */
package com.renmefen.rental.domain.usecase;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.logging.WarningLevel;
import com.renmefen.rental.reporting.ExceptionLevel;
import com.renmefen.rental.reporting.ReportSink;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AsyncUseCase<T> {
    private final ThreadExecutor interactorExecutor;
    private final MainThread mainThread;
    /**
     * Null until set; with no callback the result is dropped without notice.
     */
    private Function1<? super T, Unit> onSuccess;
    private final ReportSink reporter;
    private final LogSink logger;
    private Function1<? super Throwable, Unit> onError;

    /**
     * Runs on the executor thread; any Throwable it throws goes to the error path instead of
     * escaping the task.
     */
    protected abstract T compute(List<? extends Object> params) throws Exception;

    public AsyncUseCase(ThreadExecutor interactorExecutor, MainThread mainThread, ReportSink reporter, LogSink logger) {
        Intrinsics.checkParameterIsNotNull(interactorExecutor, "interactorExecutor");
        Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
        Intrinsics.checkParameterIsNotNull(reporter, "reporter");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.interactorExecutor = interactorExecutor;
        this.mainThread = mainThread;
        this.reporter = reporter;
        this.logger = logger;
    }

    public final void setOnSuccess(Function1<? super T, Unit> f) {
        Intrinsics.checkParameterIsNotNull(f, "f");
        this.onSuccess = f;
    }

    public final void setOnError(Function1<? super Throwable, Unit> f) {
        Intrinsics.checkParameterIsNotNull(f, "f");
        this.onError = f;
    }

    /** DSL form of setOnSuccess, for use inside the configure block of execute. */
    public final void onSuccess(Function1<? super T, Unit> f) {
        setOnSuccess(f);
    }

    /** DSL form of setOnError, for use inside the configure block of execute. */
    public final void onError(Function1<? super Throwable, Unit> f) {
        setOnError(f);
    }

    public final void execute(List<? extends Object> params, Function1<? super AsyncUseCase<T>, Unit> configure) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        runWithCallback(params, configure);
    }

    /**
     * Behaves exactly like execute; both only check params and delegate to runWithCallback.
     */
    public final void execute2(List<? extends Object> params, Function1<? super AsyncUseCase<T>, Unit> configure) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        runWithCallback(params, configure);
    }

    /**
     * Shared by execute and execute2. A null configure leaves earlier callbacks in effect, and
     * params reach compute as the same list object, not a copy.
     */
    protected final void runWithCallback(final List<? extends Object> params, Function1<? super AsyncUseCase<T>, Unit> configure) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        // Lets the caller register its callbacks before the work is scheduled.
        if (configure != null) {
            configure.invoke(this);
        }
        this.interactorExecutor.execute((Runnable) new Runnable() {
            @Override
            public final void run() {
                try {
                    // compute and the success post share one try, so an exception from
                    // mainThread.post on the success path also lands in the catch.
                    final T result = compute(params);
                    mainThread.post(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // Read at delivery time on the main thread, not when the work was
                            // scheduled.
                            Function1<? super T, Unit> callback = onSuccess;
                            if (callback != null) {
                                callback.invoke(result);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                } catch (final Throwable ex) {
                    LogSink logSink = logger;
                    String simpleName = AsyncUseCase.this.getClass().getSimpleName();
                    Intrinsics.checkExpressionValueIsNotNull((Object) simpleName, "javaClass.simpleName");
                    String message = ex.getMessage();
                    // A null exception message is logged as an empty string under the subclass's
                    // simple name.
                    logSink.log(simpleName, message == null ? "" : message, WarningLevel.INSTANCE);
                    ReportSink reportSink = reporter;
                    String errorName = ex.getClass().getSimpleName();
                    Intrinsics.checkExpressionValueIsNotNull((Object) errorName, "ex.javaClass.simpleName");
                    String sourceName = AsyncUseCase.this.getClass().getSimpleName();
                    Intrinsics.checkExpressionValueIsNotNull((Object) sourceName, "javaClass.simpleName");
                    // The report names the exception class and then the subclass, e.g. an
                    // IOException thrown in a subclass named FetchZones is reported as IOException
                    // from FetchZones.
                    reportSink.report(errorName, sourceName, ex, ExceptionLevel.INSTANCE);
                    mainThread.post(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            Function1<? super Throwable, Unit> callback = onError;
                            // Logging and reporting above happen even when no error callback is
                            // set.
                            if (callback != null) {
                                callback.invoke(ex);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        });
    }
}
