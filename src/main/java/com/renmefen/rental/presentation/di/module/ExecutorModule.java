package com.renmefen.rental.presentation.di.module;

import com.renmefen.rental.domain.thread.BackgroundExecutorImpl;
import com.renmefen.rental.domain.thread.ExecutorImpl;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The worker pool use cases run on, and the thread their results are posted to.
 */
@Module
public class ExecutorModule {

    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor() {
        return new ExecutorImpl();
    }

    /**
     * Also one instance per component.
     */
    @Provides
    @Singleton
    MainThread providePostExecutionThread() {
        return new BackgroundExecutorImpl();
    }
}
