/*
 * Base for background tasks that report through a Callback2 instead of returning: execute queues
 * doInBackground on the interactor executor, and the subclass finishes by calling notifySuccess or
 * notifyError. Those methods post delivery to the main thread through SuccessCallback and
 * ErrorCallback. Unlike AsyncUseCase, callbacks are passed with each call rather than stored, so
 * concurrent executions on one instance do not share them.
 */
package com.renmefen.rental.domain.usecase;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.logging.WarningLevel;
import com.renmefen.rental.reporting.ExceptionLevel;
import com.renmefen.rental.reporting.ReportSink;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class UseCase<T> {
    private final ThreadExecutor interactorExecutor;
    private final MainThread mainThread;
    private final ReportSink reporter;
    private final LogSink logger;

    public interface Callback2<T> {
        void onSuccess(T result);
        void onError(Throwable error);
    }

    /**
     * Runs on the executor thread. The base class does not catch what it throws, so
     * implementations catch their own failures and route them to notifyError, as ZoneListUseCase
     * does.
     */
    protected abstract void doInBackground(Callback2<T> callback, Object... params);

    public UseCase(ThreadExecutor interactorExecutor, MainThread mainThread, ReportSink reporter, LogSink logger) {
        Intrinsics.checkParameterIsNotNull(interactorExecutor, "interactorExecutor");
        Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
        Intrinsics.checkParameterIsNotNull(reporter, "reporter");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.interactorExecutor = interactorExecutor;
        this.mainThread = mainThread;
        this.reporter = reporter;
        this.logger = logger;
    }

    public final void execute(final Callback2<T> callback, final Object... params) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        this.interactorExecutor.execute((Runnable) new Runnable() {
            @Override
            public final void run() {
                // doInBackground gets a shallow copy of the varargs array, so writes to its
                // elements do not touch the caller's array.
                UseCase.this.doInBackground(callback, Arrays.copyOf(params, params.length));
            }
        });
    }

    public final void notifySuccess(T result, Callback2<T> callback) {
        // A null callback skips delivery; the result itself is not checked and may be null.
        if (callback != null) {
            this.mainThread.post((Function0) new SuccessCallback(callback, this, result));
        }
    }

    public final void notifyError(Throwable error, Callback2<T> callback) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        LogSink logSink = this.logger;
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull((Object) simpleName, "javaClass.simpleName");
        String message = error.getMessage();
        if (message == null) {
            message = "";
        }
        logSink.log(simpleName, message, WarningLevel.INSTANCE);
        ReportSink reportSink = this.reporter;
        String errorName = error.getClass().getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull((Object) errorName, "error.javaClass.simpleName");
        String sourceName = getClass().getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull((Object) sourceName, "javaClass.simpleName");
        reportSink.report(errorName, sourceName, error, ExceptionLevel.INSTANCE);
        // The warning log and the report above happen even when callback is null; only the
        // main-thread delivery is skipped.
        if (callback != null) {
            this.mainThread.post((Function0) new ErrorCallback(callback, this, error));
        }
    }
}
