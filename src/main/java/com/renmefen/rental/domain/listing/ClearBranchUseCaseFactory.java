/*
 * Dagger factory that holds one provider per constructor argument of ClearBranchUseCase and builds
 * a new use case from them each time it is asked. create wraps the providers in a factory, get and
 * provide both go through newInstance, and newInstance resolves every provider at that moment, so
 * the use case receives whatever instances the providers hand out on that call.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearBranchUseCaseFactory implements Factory {
   private final Provider<ThreadExecutor> interactorExecutor;
   private final Provider<MainThread> mainThread;
   private final Provider<ReportSink> reporter;
   private final Provider<LogSink> logger;
   private final Provider<UserInteractor> userRepository;
   private final Provider<BranchManager> branchManager;

   @Override
   public Object get() {
      // The raw Factory interface returns Object, so this just forwards to the typed provide.
      return this.provide();
   }

   public ClearBranchUseCaseFactory(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userRepositoryProvider, Provider<BranchManager> branchManagerProvider) {
      this.interactorExecutor = interactorExecutorProvider;
      this.mainThread = mainThreadProvider;
      this.reporter = reporterProvider;
      this.logger = loggerProvider;
      this.userRepository = userRepositoryProvider;
      this.branchManager = branchManagerProvider;
   }

   /**
    * No caching: each call constructs a fresh ClearBranchUseCase.
    */
   public ClearBranchUseCase provide() {
      return newInstance(this.interactorExecutor, this.mainThread, this.reporter, this.logger, this.userRepository, this.branchManager);
   }

   /**
    * Calls get on each provider exactly once, in the order the constructor expects: executor, main
    * thread, reporter, logger, user interactor, branch manager.
    */
   public static ClearBranchUseCase newInstance(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<UserInteractor> userRepository, Provider<BranchManager> branchManager) {
      return new ClearBranchUseCase(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), userRepository.get(), branchManager.get());
   }

   /**
    * Static entry point that only stores the providers; nothing is resolved until provide or get
    * runs.
    */
   public static ClearBranchUseCaseFactory create(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userRepositoryProvider, Provider<BranchManager> branchManagerProvider) {
      return new ClearBranchUseCaseFactory(interactorExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, userRepositoryProvider, branchManagerProvider);
   }
}
