/*
 * Dagger factory for SaveRentalUseCase holding providers for the executor, main thread, reporter,
 * logger and user interactor. Construction and create only store them; the providers are read when
 * get or provide calls newInstance, which builds a new use case every time, so any sharing of
 * dependencies depends on the providers passed in.
 */
package com.renmefen.rental.domain.listing;

import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveRentalUseCaseFactory implements Factory {
   private final Provider<ThreadExecutor> interactorExecutor;
   private final Provider<MainThread> mainThread;
   private final Provider<ReportSink> reporter;
   private final Provider<LogSink> logger;
   private final Provider<UserInteractor> userRepository;

   @Override
   public Object get() {
      // Satisfies the raw Factory contract by delegating to provide.
      return this.provide();
   }

   public SaveRentalUseCaseFactory(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userRepositoryProvider) {
      this.interactorExecutor = interactorExecutorProvider;
      this.mainThread = mainThreadProvider;
      this.reporter = reporterProvider;
      this.logger = loggerProvider;
      this.userRepository = userRepositoryProvider;
   }

   public SaveRentalUseCase provide() {
      // Hands the stored providers to newInstance without resolving them here.
      return newInstance(this.interactorExecutor, this.mainThread, this.reporter, this.logger, this.userRepository);
   }

   public static SaveRentalUseCase newInstance(Provider<ThreadExecutor> interactorExecutor, Provider<MainThread> mainThread, Provider<ReportSink> reporter, Provider<LogSink> logger, Provider<UserInteractor> userRepository) {
      // Resolves each provider once, in the argument order of the SaveRentalUseCase constructor,
      // and returns the new instance.
      return new SaveRentalUseCase(interactorExecutor.get(), mainThread.get(), reporter.get(), logger.get(), userRepository.get());
   }

   public static SaveRentalUseCaseFactory create(Provider<ThreadExecutor> interactorExecutorProvider, Provider<MainThread> mainThreadProvider, Provider<ReportSink> reporterProvider, Provider<LogSink> loggerProvider, Provider<UserInteractor> userRepositoryProvider) {
      // Static wrapper around the constructor; nothing is resolved yet.
      return new SaveRentalUseCaseFactory(interactorExecutorProvider, mainThreadProvider, reporterProvider, loggerProvider, userRepositoryProvider);
   }
}
