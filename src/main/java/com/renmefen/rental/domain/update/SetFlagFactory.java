/*
 * Builds SetFlagUseCase objects for Dagger. Five providers are saved by the constructor or by
 * create. get calls createInstance, which calls newInstance, which reads each provider once and
 * constructs the use case. Parameter names differ between methods, but the values are matched by
 * position and type.
 */
package com.renmefen.rental.domain.update;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetFlagFactory implements Factory {
  /**
   * Holds the ThreadExecutor provider; this is the executor passed to the use case.
   */
  private final Provider<ThreadExecutor> apiProvider;

  private final Provider<MainThread> cacheProvider;

  private final Provider<ReportSink> threadProvider;

  private final Provider<LogSink> errorProvider;

  private final Provider<UserInteractor> repositoryProvider;

  @Override
  public Object get() {
    // Creates a new SetFlagUseCase on each call.
    return createInstance();
  }

  public SetFlagFactory(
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

  public SetFlagUseCase createInstance() {
    return newInstance(apiProvider, cacheProvider, threadProvider, errorProvider, repositoryProvider);
  }

  public static SetFlagUseCase newInstance(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<UserInteractor> repositoryProvider) {
    // Provider values are taken in constructor order: executor, main thread, report sink, log
    // sink, user interactor.
    return new SetFlagUseCase(cacheProvider.get(), apiProvider.get(), threadProvider.get(), errorProvider.get(), repositoryProvider.get());
  }

  /**
   * Only stores the providers; construction waits for get.
   */
  public static SetFlagFactory create(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<UserInteractor> repositoryProvider) {
    return new SetFlagFactory(cacheProvider, apiProvider, threadProvider, errorProvider, repositoryProvider);
  }
}
