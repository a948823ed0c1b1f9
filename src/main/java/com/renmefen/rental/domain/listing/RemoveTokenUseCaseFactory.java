/*
 * Dagger factory that keeps one provider for each constructor argument of RemoveTokenUseCase:
 * executor, main thread, reporter, logger and user interactor. Whether built through create or the
 * constructor, it resolves nothing up front; each get or provide call goes through newInstance,
 * which draws values from the providers and constructs a new use case.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveTokenUseCaseFactory implements Factory {
   private final Provider<ThreadExecutor> interactorExecutor;
   private final Provider<MainThread> mainThread;
   private final Provider<ReportSink> reporter;
   private final Provider<LogSink> logger;
   private final Provider<UserInteractor> userRepository;

   @Override
   public Object get() {
      // Untyped Factory entry point; it returns the same kind of object provide would.
      return this.provide();
   }

   public RemoveTokenUseCaseFactory(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userRepositoryProvider) {
      this.interactorExecutor = interactorExecutorProvider;
      this.mainThread = mainThreadProvider;
      this.reporter = reporterProvider;
      this.logger = loggerProvider;
      this.userRepository = userRepositoryProvider;
   }

   public RemoveTokenUseCase provide() {
      // Never caches, so two calls give two separate RemoveTokenUseCase objects.
      return newInstance(this.interactorExecutor, this.mainThread, this.reporter, this.logger, this.userRepository);
   }

   public static RemoveTokenUseCase newInstance(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<UserInteractor> userRepository) {
      // get is called once on each provider, in constructor order.
      return new RemoveTokenUseCase(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), userRepository.get());
   }

   public static RemoveTokenUseCaseFactory create(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userRepositoryProvider) {
      // Static equivalent of the constructor; it stores the providers without resolving them.
      return new RemoveTokenUseCaseFactory(interactorExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, userRepositoryProvider);
   }
}
