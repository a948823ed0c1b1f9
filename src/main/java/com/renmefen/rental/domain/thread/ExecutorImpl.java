/*
 * Runs non-null Runnables on a thread pool with 3 core threads, at most 5, and a 120-second
 * keep-alive.
 */
package com.renmefen.rental.domain.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorImpl implements ThreadExecutor {
	  /**
	   * The queue is static, so every ExecutorImpl instance feeds its pending tasks into the same
	   * unbounded queue; because it never fills, each pool stays at its 3 core threads.
	   */
	  private static final BlockingQueue workQueue;
	  private static final TimeUnit keepAliveUnit;
	  private ThreadPoolExecutor executor;

	  @Override
	  public void execute(Runnable runnable) {
		  if (runnable != null) {
				  this.executor.submit(runnable);
		  }
	  }

	  static {
		  BlockingQueue queue = (BlockingQueue)(new LinkedBlockingQueue());
		  workQueue = queue;
		  keepAliveUnit = TimeUnit.SECONDS;
	  }

	   public ExecutorImpl() {
		  BlockingQueue queue = workQueue;
		  TimeUnit unit = keepAliveUnit;
		  ThreadPoolExecutor pool = new ThreadPoolExecutor(
				  3, 5, 120L, unit, queue);
		  this.executor = pool;
	   }
}
