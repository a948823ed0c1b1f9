/*
 * Builds UpdateDetailsUseCase objects for Dagger. Five providers come in through the constructor
 * or through create. get delegates to createInstance and then to newInstance, which calls get() on
 * each provider and passes the values, by position, to the use case constructor. The provider
 * parameter names vary between methods, but the types line up slot by slot, so a new provider must
 * be added in the same position in every method.
 */
package com.renmefen.rental.domain.update;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDetailsFactory implements Factory {
  /**
   * Holds the ThreadExecutor provider, despite being named for an api.
   */
  private final Provider<ThreadExecutor> apiProvider;

  private final Provider<MainThread> cacheProvider;

  private final Provider<ReportSink> threadProvider;

  private final Provider<LogSink> errorProvider;

  private final Provider<UserInteractor> repositoryProvider;

  @Override
  public Object get() {
    // Produces a fresh UpdateDetailsUseCase per call.
    return createInstance();
  }

  public UpdateDetailsFactory(
      Provider<ThreadExecutor> apiProvider,
      Provider<MainThread> cacheProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<UserInteractor> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.threadProvider = threadProvider;
    this.errorProvider = errorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public UpdateDetailsUseCase createInstance() {
    return newInstance(apiProvider, cacheProvider, threadProvider, errorProvider, repositoryProvider);
  }

  public static UpdateDetailsUseCase newInstance(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<UserInteractor> repositoryProvider) {
    // Provider values are read in constructor order: executor, main thread, report sink, log sink,
    // user interactor.
    return new UpdateDetailsUseCase(cacheProvider.get(), apiProvider.get(), threadProvider.get(), errorProvider.get(),
        repositoryProvider.get());
  }

  /**
   * Stores the providers only; the use case is built later.
   */
  public static UpdateDetailsFactory create(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<UserInteractor> repositoryProvider) {
    return new UpdateDetailsFactory(cacheProvider, apiProvider, threadProvider, errorProvider, repositoryProvider);
  }
}
