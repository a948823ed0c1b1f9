/*
 * Adapts ExecutorModule.providePostExecutionThread to Dagger's Factory<MainThread>. The instance
 * get() delegates to the static helper, which calls the held module and rejects a null result.
 * With the module as written, every call returns a new BackgroundExecutorImpl typed as MainThread.
 */
package com.renmefen.rental.presentation.di.module;

import com.renmefen.rental.domain.thread.MainThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ExecutorModule.providePostExecutionThread(); each get() calls the module again.
 */
public final class ExecutorModule_ProvidePostExecutionThreadFactory implements Factory<MainThread> {
  private final ExecutorModule module;

  public ExecutorModule_ProvidePostExecutionThreadFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public MainThread get() {
    return providePostExecutionThread(module);
  }

  public static ExecutorModule_ProvidePostExecutionThreadFactory create(ExecutorModule module) {
    return new ExecutorModule_ProvidePostExecutionThreadFactory(module);
  }

  public static MainThread providePostExecutionThread(ExecutorModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // bad binding fails when it is looked up instead of later, inside whichever class received it.
    return Preconditions.checkNotNull(instance.providePostExecutionThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
