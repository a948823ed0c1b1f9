/*
 * Builds PairQueryUseCase objects for Dagger. The constructor or the static create method stores
 * five providers. get delegates to createInstance, which hands the stored providers to
 * newInstance; newInstance resolves each one and calls the use case constructor. Parameters are
 * matched by position and type, so names such as apiProvider do not describe the type they hold.
 */
package com.renmefen.rental.domain.fetch;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.OrderInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairQueryFactory implements Factory {
  /**
   * Holds the ThreadExecutor provider; it is passed first, so it becomes the use case's executor.
   */
  private final Provider<ThreadExecutor> apiProvider;

  private final Provider<MainThread> cacheProvider;

  private final Provider<ReportSink> threadProvider;

  private final Provider<LogSink> errorProvider;

  private final Provider<OrderInteractor> repositoryProvider;

  @Override
  public Object get() {
    // Returns a newly constructed PairQueryUseCase on every call, never a cached one.
    return createInstance();
  }

  public PairQueryFactory(
      Provider<ThreadExecutor> apiProvider,
      Provider<MainThread> cacheProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<OrderInteractor> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.threadProvider = threadProvider;
    this.errorProvider = errorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public PairQueryUseCase createInstance() {
    return newInstance(apiProvider, cacheProvider, threadProvider, errorProvider, repositoryProvider);
  }

  public static PairQueryUseCase newInstance(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<OrderInteractor> repositoryProvider) {
    // Provider values are read one at a time in constructor order: executor, main thread, report
    // sink, log sink, OrderInteractor.
    return new PairQueryUseCase(cacheProvider.get(), apiProvider.get(), threadProvider.get(), errorProvider.get(), repositoryProvider.get());
  }

  /**
   * Stores the providers only; the use case is created later, by get or createInstance.
   */
  public static PairQueryFactory create(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<OrderInteractor> repositoryProvider) {
    return new PairQueryFactory(cacheProvider, apiProvider, threadProvider, errorProvider, repositoryProvider);
  }
}
