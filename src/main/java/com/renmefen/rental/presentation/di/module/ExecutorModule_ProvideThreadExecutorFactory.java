/*
 * Adapts ExecutorModule.provideThreadExecutor to Dagger's Factory<ThreadExecutor>. get() goes
 * through the static helper, and that helper can also be called directly with a module. Each call
 * asks the module again, and the module builds a fresh ExecutorImpl.
 */
package com.renmefen.rental.presentation.di.module;

import com.renmefen.rental.domain.thread.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ExecutorModule.provideThreadExecutor(); each get() calls the module again.
 */
public final class ExecutorModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final ExecutorModule module;

  public ExecutorModule_ProvideThreadExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ThreadExecutor get() {
    return provideThreadExecutor(module);
  }

  public static ExecutorModule_ProvideThreadExecutorFactory create(ExecutorModule module) {
    return new ExecutorModule_ProvideThreadExecutorFactory(module);
  }

  public static ThreadExecutor provideThreadExecutor(ExecutorModule instance) {
    // A null from the module raises NullPointerException here and is never handed to the injected
    // class.
    return Preconditions.checkNotNull(instance.provideThreadExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
