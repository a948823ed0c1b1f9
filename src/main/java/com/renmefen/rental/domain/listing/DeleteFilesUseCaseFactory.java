/*
 * Dagger factory for DeleteFilesUseCase, which needs only the executor, main thread, reporter and
 * logger. The providers are stored by the constructor or create, and each get or provide call
 * resolves them through newInstance into a new use case.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteFilesUseCaseFactory implements Factory {
   private final Provider<ThreadExecutor> interactorExecutor;
   private final Provider<ReportSink> reporter;
   private final Provider<LogSink> logger;
   private final Provider<MainThread> mainThread;

   @Override
   public Object get() {
      // Forwards the untyped Factory call to provide.
      return this.provide();
   }

   public DeleteFilesUseCaseFactory(Provider<ThreadExecutor> interactorExecutorProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<MainThread> mainThreadProvider) {
      this.interactorExecutor = interactorExecutorProvider;
      this.reporter = reporterProvider;
      this.logger = loggerProvider;
      this.mainThread = mainThreadProvider;
   }

   public DeleteFilesUseCase provide() {
      return newInstance(this.interactorExecutor, this.reporter, this.logger, this.mainThread);
   }

   /**
    * Resolves each provider once and passes them in the use case's constructor order, which puts
    * the main thread last, after reporter and logger, unlike the other use cases here.
    */
   public static DeleteFilesUseCase newInstance(Provider<ThreadExecutor> interactorExecutor, Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<MainThread> mainThread) {
      return new DeleteFilesUseCase(interactorExecutor.get(), reporter.get(), logger.get(), mainThread.get());
   }

   public static DeleteFilesUseCaseFactory create(Provider<ThreadExecutor> interactorExecutorProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<MainThread> mainThreadProvider) {
      // Only stores the providers; resolution waits for provide.
      return new DeleteFilesUseCaseFactory(interactorExecutorProvider, reporterProvider, loggerProvider, mainThreadProvider);
   }
}
