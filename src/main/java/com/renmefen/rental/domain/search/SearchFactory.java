/*
 * Builds SearchUseCase objects for Dagger. The factory keeps five providers taken from its
 * constructor or from create. On each get or createInstance call it resolves them through
 * newInstance and builds a fresh use case. Because argument order decides the wiring, the
 * ReviewInteractor provider always travels last and the ThreadExecutor provider first, whatever
 * the parameters are called.
 */
package com.renmefen.rental.domain.search;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.ReviewInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.reporting.ReportSink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFactory implements Factory {
  /**
   * Carries the ThreadExecutor provider even though its name says api; it is the first argument.
   */
  private final Provider<ThreadExecutor> apiProvider;

  private final Provider<MainThread> cacheProvider;

  private final Provider<ReportSink> threadProvider;

  private final Provider<LogSink> errorProvider;

  /**
   * The only provider whose type is specific to this use case; it supplies the ReviewInteractor.
   */
  private final Provider<ReviewInteractor> repositoryProvider;

  @Override
  public Object get() {
    // Each call yields a new SearchUseCase built from current provider values.
    return createInstance();
  }

  public SearchFactory(
      Provider<ThreadExecutor> apiProvider,
      Provider<MainThread> cacheProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<ReviewInteractor> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.threadProvider = threadProvider;
    this.errorProvider = errorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public SearchUseCase createInstance() {
    return newInstance(apiProvider, cacheProvider, threadProvider, errorProvider, repositoryProvider);
  }

  public static SearchUseCase newInstance(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<ReviewInteractor> repositoryProvider) {
    // Resolves the providers in constructor order: executor, main thread, report sink, log sink,
    // review interactor.
    return new SearchUseCase(cacheProvider.get(), apiProvider.get(), threadProvider.get(),errorProvider.get(), repositoryProvider.get());
  }

  /**
   * Static creation path that keeps the providers without resolving any of them.
   */
  public static SearchFactory create(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<ReviewInteractor> repositoryProvider) {
    return new SearchFactory(cacheProvider, apiProvider, threadProvider, errorProvider, repositoryProvider);
  }
}
