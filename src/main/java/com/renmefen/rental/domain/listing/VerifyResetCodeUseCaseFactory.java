/*
 * Holds providers for a VerifyResetCodeUseCase and turns them into a use case on demand. The
 * constructor and create only record the five providers; get forwards to provide, which passes
 * them to newInstance, so no dependency is looked up until an instance is actually requested, and
 * each request resolves the providers again.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory whose product is VerifyResetCodeUseCase, built from the user interactor and the
 * shared use-case dependencies.
 */
public final class VerifyResetCodeUseCaseFactory implements Factory {
   /**
    * Provider fields are final and set once in the constructor; they are read on every provide
    * call.
    */
   private final Provider<ThreadExecutor> interactorExecutor;
   private final Provider<MainThread> mainThread;
   private final Provider<ReportSink> reporter;
   private final Provider<LogSink> logger;
   private final Provider<UserInteractor> userRepository;

   @Override
   public Object get() {
      // Factory is implemented raw, so this untyped override returns Object and delegates to
      // provide.
      return this.provide();
   }

   /**
    * Arguments are stored as given, in the order executor, main thread, reporter, logger, user
    * interactor, which is also the order newInstance receives them.
    */
   public VerifyResetCodeUseCaseFactory(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userRepositoryProvider) {
      this.interactorExecutor = interactorExecutorProvider;
      this.mainThread = mainThreadProvider;
      this.reporter = reporterProvider;
      this.logger = loggerProvider;
      this.userRepository = userRepositoryProvider;
   }

   /**
    * Each call returns a new VerifyResetCodeUseCase.
    */
   public VerifyResetCodeUseCase provide() {
      return newInstance(this.interactorExecutor, this.mainThread, this.reporter, this.logger, this.userRepository);
   }

   /**
    * Resolves every provider once, in the order the VerifyResetCodeUseCase constructor takes them.
    */
   public static VerifyResetCodeUseCase newInstance(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<UserInteractor> userRepository) {
      return new VerifyResetCodeUseCase(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), userRepository.get());
   }

   /**
    * Static counterpart of the constructor with the same parameter order; the providers stay
    * unresolved.
    */
   public static VerifyResetCodeUseCaseFactory create(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userRepositoryProvider) {
      return new VerifyResetCodeUseCaseFactory(interactorExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, userRepositoryProvider);
   }
}
