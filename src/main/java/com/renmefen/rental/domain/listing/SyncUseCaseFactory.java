/*
 * Dagger factory that builds a GetBranches from providers for the executor, main thread, reporter,
 * logger and user interactor. The providers are stored by the constructor or create, and every get
 * or provide call passes them to newInstance, which resolves each one and constructs a new
 * GetBranches.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncUseCaseFactory implements Factory {
   private final Provider<ThreadExecutor> interactorExecutor;
   private final Provider<MainThread> mainThread;
   private final Provider<ReportSink> reporter;
   private final Provider<LogSink> logger;
   private final Provider<UserInteractor> userRepository;

   @Override
   public Object get() {
      // get returns Object because Factory is used raw here; the value is the GetBranches from
      // provide.
      return this.provide();
   }

   public SyncUseCaseFactory(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userRepositoryProvider) {
      this.interactorExecutor = interactorExecutorProvider;
      this.mainThread = mainThreadProvider;
      this.reporter = reporterProvider;
      this.logger = loggerProvider;
      this.userRepository = userRepositoryProvider;
   }

   public GetBranches provide() {
      // A new GetBranches on each call; nothing is cached.
      return newInstance(this.interactorExecutor, this.mainThread, this.reporter, this.logger, this.userRepository);
   }

   public static GetBranches newInstance(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<UserInteractor> userRepository) {
      // Each provider's get runs exactly once, in the order the GetBranches constructor takes the
      // arguments.
      return new GetBranches(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), userRepository.get());
   }

   public static SyncUseCaseFactory create(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userRepositoryProvider) {
      // Only stores the providers; they are first resolved on provide.
      return new SyncUseCaseFactory(interactorExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, userRepositoryProvider);
   }
}
