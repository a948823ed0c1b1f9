/*
 * Builds FetchListUseCase objects for Dagger. The five providers given to the constructor or to
 * create are kept in fields. Each get or createInstance call reads one value from every provider
 * and passes them to newInstance, which calls the use case constructor. Arguments move by position
 * and type, not by parameter name, so the first slot always carries the ThreadExecutor provider.
 */
package com.renmefen.rental.domain.fetch;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.OrderInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchListFactory implements Factory {
  /**
   * Despite its name, this holds the ThreadExecutor provider, which feeds the first constructor
   * argument of the use case.
   */
  private final Provider<ThreadExecutor> apiProvider;

  private final Provider<MainThread> cacheProvider;

  private final Provider<ReportSink> threadProvider;

  private final Provider<LogSink> errorProvider;

  private final Provider<OrderInteractor> repositoryProvider;

  @Override
  public Object get() {
    return createInstance();
  }

  public FetchListFactory(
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

  public FetchListUseCase createInstance() {
    return newInstance(apiProvider, cacheProvider, threadProvider, errorProvider, repositoryProvider);
  }

  public static FetchListUseCase newInstance(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<OrderInteractor> repositoryProvider) {
    // Each provider's get() is called once per use case built, in the order the FetchListUseCase
    // constructor expects: executor, main thread, report sink, log sink, interactor.
    return new FetchListUseCase(cacheProvider.get(), apiProvider.get(), threadProvider.get(),errorProvider.get(), repositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get or createInstance runs.
   */
  public static FetchListFactory create(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<OrderInteractor> repositoryProvider) {
    return new FetchListFactory(cacheProvider, apiProvider, threadProvider, errorProvider, repositoryProvider);
  }
}
